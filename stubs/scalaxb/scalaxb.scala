// Stand-in for the imported scalaxb runtime package, written from its callers in xmlprotocol.scala:
// only the members they call. The parser combinators are scala-parser-combinators'.
import scala.util.parsing.combinator.Parsers
import scala.util.parsing.input.{Position, Reader}
import scala.xml.{Attribute, Elem, MetaData, NamespaceBinding, Node, NodeSeq, Null, Text, TopScope}

/**
 * Imitates the scalaxb runtime: fromXML and toXML hand the work to an implicit XMLFormat,
 * ElemNameParser runs a format's parser over an element's child elements wrapped as ElemName
 * tokens, and XMLStandardTypes supplies text formats for strings, ints and space-separated string
 * lists.
 */
package object scalaxb {
  /**
   * A failed read throws IllegalArgumentException carrying the parser message in this stub, where
   * scalaxb throws its own ParserFailure, a RuntimeException.
   */
  def fromXML[A](seq: NodeSeq, stack: List[ElemName] = Nil)(implicit format: XMLFormat[A]): A =
    format.reads(seq, stack).fold(message => throw new IllegalArgumentException(message), identity)

  def toXML[A](obj: A, namespace: Option[String], elementLabel: Option[String],
      scope: NamespaceBinding, typeAttribute: Boolean)(implicit format: XMLFormat[A]): NodeSeq =
    format.writes(obj, namespace, elementLabel, scope, typeAttribute)

  def toScope(pairs: (Option[String], String)*): NamespaceBinding =
    pairs.foldRight(TopScope: NamespaceBinding) { case ((prefix, uri), parent) => NamespaceBinding(prefix.orNull, uri, parent) }

  def toNodeSeq(elem: ElemName): NodeSeq = elem.node
}

package scalaxb {

trait XMLFormat[A] {
  def reads(seq: NodeSeq, stack: List[ElemName]): Either[String, A]
  def writes(obj: A, namespace: Option[String], elementLabel: Option[String],
      scope: NamespaceBinding, typeAttribute: Boolean): NodeSeq
}

trait CanWriteChildNodes[A] extends XMLFormat[A] {
  def targetNamespace: Option[String]
  def typeName: Option[String] = None
  def writesAttribute(obj: A, scope: NamespaceBinding): MetaData = Null
  def writesChildNodes(obj: A, scope: NamespaceBinding): Seq[Node]

  def writes(obj: A, namespace: Option[String], elementLabel: Option[String],
      scope: NamespaceBinding, typeAttribute: Boolean): NodeSeq = {
    def prefixOf(uri: Option[String]) = uri.map(scope.getPrefix).orNull
    val attributes = typeName match {
      case Some(name) if typeAttribute =>
        val qualified = Option(prefixOf(targetNamespace)).fold(name)(_ + ":" + name)
        Attribute("xsi", "type", qualified, writesAttribute(obj, scope))
      case _ => writesAttribute(obj, scope)
    }
    Elem(prefixOf(namespace), elementLabel.getOrElse(sys.error("no element label")), attributes, scope,
      true, writesChildNodes(obj, scope): _*)
  }
}

/** Reads an element's child elements in order with the format's parser. */
trait ElemNameParser[A] extends CanWriteChildNodes[A] with Parsers {
  type Elem = ElemName

  def parser(node: Node, stack: List[ElemName]): Parser[A]

  def safeRep[B](p: => Parser[B]): Parser[List[B]] = rep(p)

  def reads(seq: NodeSeq, stack: List[ElemName]): Either[String, A] = seq match {
    case node: Node =>
      parser(node, stack)(reader(node.child.toList.collect { case e: scala.xml.Elem => ElemName(e) }, 1)) match {
        case failure: NoSuccess => Left(failure.msg)
        case success => Right(success.get)
      }
    case _ => Left("reads failed: seq must be scala.xml.Node")
  }

  // Positions count the children, so that a failure names the child furthest in.
  private def reader(children: List[ElemName], index: Int): Reader[ElemName] = new Reader[ElemName] {
    def first = children.head
    def rest = reader(children.drop(1), index + 1)
    def atEnd = children.isEmpty
    def pos = new Position { def line = 1; def column = index; def lineContents = "" }
  }
}

case class ElemName(namespace: Option[String], name: String) {
  var node: Node = _
}

object ElemName {
  def apply(node: Node): ElemName = {
    val elemName = ElemName(Helper.nullOrEmpty(node.namespace), node.label)
    elemName.node = node
    elemName
  }
}

object Helper {
  def nullOrEmpty(value: String): Option[String] = Option(value).filter(_.nonEmpty)

  def instanceType(node: Node): (Option[String], Option[String]) =
    node.attribute("http://www.w3.org/2001/XMLSchema-instance", "type").map(_.text) match {
      case Some(qualified) =>
        val (prefix, local) = qualified.lastIndexOf(':') match {
          case -1 => (null, qualified)
          case i => (qualified.take(i), qualified.drop(i + 1))
        }
        (nullOrEmpty(node.scope.getURI(prefix)), Some(local))
      case None => (None, None)
    }
}

case class DataRecord[+A](namespace: Option[String], key: Option[String],
  xstypeNamespace: Option[String], xstypeName: Option[String], value: A)

trait XMLStandardTypes {
  private def textFormat[A](read: String => A, show: A => String = (a: A) => a.toString): XMLFormat[A] =
      new CanWriteChildNodes[A] {
    def reads(seq: NodeSeq, stack: List[ElemName]): Either[String, A] =
      scala.util.Try(read(seq.text)).toEither.left.map(e => "reads failed: " + e.getMessage)
    val targetNamespace: Option[String] = None
    def writesChildNodes(obj: A, scope: NamespaceBinding): Seq[Node] = Seq(Text(show(obj)))
  }

  implicit lazy val __StringXMLFormat: XMLFormat[String] = textFormat(identity)
  implicit lazy val __IntXMLFormat: XMLFormat[Int] = textFormat(_.trim.toInt)
  implicit lazy val __StringSeqXMLFormat: XMLFormat[Seq[String]] = textFormat(
    _.split("\\s+").toSeq.filter(_.nonEmpty), _ mkString " ")
}

}
