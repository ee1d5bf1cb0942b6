/*
 * Supplies the implicit XML formats that convert the tempuri.org response types to and from
 * scala.xml nodes. Types with text content and a Code attribute are read directly from one node.
 * The other types use an element-name parser over their child elements. Each writer emits children
 * with the same namespace and labels that its reader expects. Nested types are read by recursive
 * fromXML calls that push the current element onto the stack, and are written by recursive toXML
 * calls that pass the same scope down. The formats are lazy vals, so each is built on first use no
 * matter where it is declared.
 */
package com.test

import scalaxb._
import scala.xml.{Node, NodeSeq, Elem}

/**
 * Extending the trait puts every implicit format and defaultScope in scope wherever
 * com.test.generated is imported.
 */
package object generated extends generated.XMLProtocol

package generated {

trait XMLProtocol extends XMLStandardTypes {
  val defaultScope = toScope(None -> "http://tempuri.org/",
    Some("tns") -> "http://tempuri.org/",
    Some("tt") -> "http://tempuri.org/",
    Some("xs") -> "http://www.w3.org/2001/XMLSchema",
    Some("xsi") -> "http://www.w3.org/2001/XMLSchema-instance")

  // Wraps an element of unknown schema type in a DataRecord, using its label and namespace to pick the format.
  implicit val fromAnySchemaType: Elem => Option[DataRecord[Any]] = {(n: Elem) =>
    // An empty or null URI becomes None, so an unprefixed element with no default namespace
    // matches the None alternative below.
    val ns = Helper.nullOrEmpty(n.scope.getURI(n.prefix))
    val key = Some(n.label)
    // The xsi:type pair is only stored in the DataRecord; the label and namespace alone choose the
    // branch.
    val (xsns, xstype) = Helper.instanceType(n)
    (key, ns) match {
      case (Some("FailureResponse"), Some("http://tempuri.org/") | None) => Some(DataRecord(ns, key, xsns, xstype, fromXML[FailureResponse](n)))
      case _ => None
    }
  }
    
  implicit lazy val Comtestgenerated_BaseResponseFormat: XMLFormat[BaseResponse] = new DefaultComtestgenerated_BaseResponseFormat{}
  implicit lazy val Comtestgenerated_ErrorTypeFormat: XMLFormat[ErrorType] = new DefaultComtestgenerated_ErrorTypeFormat{}
  implicit lazy val Comtestgenerated_FailuresFormat: XMLFormat[Failures] = new DefaultComtestgenerated_FailuresFormat{}
  implicit lazy val Comtestgenerated_FailureResponseTypeFormat: XMLFormat[FailureResponseType] = new DefaultComtestgenerated_FailureResponseTypeFormat{}
  implicit lazy val Comtestgenerated_ReasonsFormat: XMLFormat[Reasons] = new DefaultComtestgenerated_ReasonsFormat{}
  implicit lazy val Comtestgenerated_TypeResponseFormat: XMLFormat[TypeResponse] = new DefaultComtestgenerated_TypeResponseFormat{}
  implicit lazy val Comtestgenerated_ReasonTypeFormat: XMLFormat[ReasonType] = new DefaultComtestgenerated_ReasonTypeFormat{}
  implicit lazy val Comtestgenerated_CodeTypeFormat: XMLFormat[CodeType] = new DefaultComtestgenerated_CodeTypeFormat{}
  implicit lazy val Comtestgenerated_FailureResponseFormat: XMLFormat[FailureResponse] = new DefaultComtestgenerated_FailureResponseFormat{}

  trait DefaultComtestgenerated_BaseResponseFormat extends XMLFormat[BaseResponse] {
    def reads(seq: NodeSeq, stack: List[ElemName]): Either[String, BaseResponse] = seq match {
      // Every node reaches the single catch-all case, so reading always returns Left with the
      // node's (namespace, type) pair and never builds a BaseResponse.
      case (n: Node) => Helper.instanceType(n) match {
        case x => Left("Unknown type: " + x)
      }
      case _ => Left("reads failed: seq must be scala.xml.Node")
    }
  
    // Writes the concrete subtype with its xsi:type attribute.
    def writes(__obj: BaseResponse, __namespace: Option[String], __elementLabel: Option[String],
        __scope: scala.xml.NamespaceBinding, __typeAttribute: Boolean): NodeSeq = __obj match {
      // Passes true for typeAttribute, whatever the caller asked for.
      case x: FailureResponse => toXML[FailureResponse](x, __namespace, __elementLabel, __scope, true)
      // Any other subtype throws through sys.error instead of returning empty output.
      case _ => sys.error("Unknown type: " + __obj)
    }
  }
  
  trait DefaultComtestgenerated_ErrorTypeFormat extends XMLFormat[ErrorType] with CanWriteChildNodes[ErrorType] {
    def reads(seq: NodeSeq, stack: List[ElemName]): Either[String, ErrorType] = seq match {
      case (n: Node) =>  
        // The element's text becomes value and its Code attribute becomes the Int, so <Error
        // Code="42">Timeout</Error> reads as ErrorType("Timeout", 42). Both reads push this
        // element onto the stack.
        Right(ErrorType(fromXML[String](n, stack = ElemName(n) :: stack),
          fromXML[Int](n \ "@Code", stack = ElemName(n) :: stack)))
      case _ => Left("reads failed: seq must be scala.xml.Node")
    }
  
    val targetNamespace: Option[String] = Some("http://tempuri.org/")
  
    override def writesAttribute(__obj: ErrorType, __scope: scala.xml.NamespaceBinding): scala.xml.MetaData =
      // Code is written without a namespace prefix as the only attribute, and scala.xml.Null ends
      // the attribute chain.
      scala.xml.Attribute(null, "Code", __obj.Code.toString, scala.xml.Null)
    def writesChildNodes(__obj: ErrorType, __scope: scala.xml.NamespaceBinding): Seq[scala.xml.Node] = 
      // The value is the single text child, and scala.xml escapes it when the node is rendered.
      Seq(scala.xml.Text(__obj.value))
  }

  trait DefaultComtestgenerated_FailuresFormat extends ElemNameParser[Failures] {
    def parser(node: scala.xml.Node, stack: List[ElemName]): Parser[Failures] = 
      // safeRep accepts zero or more TypeResponses children, so an empty element yields an empty
      // sequence. phrase fails the parse if any other child is left over.
      phrase(safeRep(ElemName(Some("http://tempuri.org/"), "TypeResponses")) ^^
        {case p1 => Failures(p1.map(x => fromXML[TypeResponse](toNodeSeq(x), stack = ElemName(node) :: stack)))})

    val targetNamespace: Option[String] = Some("http://tempuri.org/")
  
    def writesChildNodes(__obj: Failures, __scope: scala.xml.NamespaceBinding): Seq[scala.xml.Node] = 
      // flatMap joins the output for each item, so every TypeResponse becomes a sibling
      // TypeResponses element. Passing false omits xsi:type on these children.
      __obj.TypeResponses flatMap {x => toXML[TypeResponse](x, Some("http://tempuri.org/"), Some("TypeResponses"), __scope, false)}
  }

  trait DefaultComtestgenerated_FailureResponseTypeFormat extends ElemNameParser[FailureResponseType] {
    def parser(node: scala.xml.Node, stack: List[ElemName]): Parser[FailureResponseType] = 
      // opt makes Failures optional: if it is absent the result is None, and a second Failures
      // element is left unconsumed, so phrase fails.
      phrase(opt(ElemName(Some("http://tempuri.org/"), "Failures")) ^^
        {case p1 => FailureResponseType(p1.map(x => fromXML[Failures](toNodeSeq(x), stack = ElemName(node) :: stack)))})

    val targetNamespace: Option[String] = Some("http://tempuri.org/")
    override def typeName: Option[String] = Some("FailureResponseType")
  
    def writesChildNodes(__obj: FailureResponseType, __scope: scala.xml.NamespaceBinding): Seq[scala.xml.Node] = 
      // None writes no child element at all, not an empty Failures element.
      __obj.Failures map {x => toXML[Failures](x, Some("http://tempuri.org/"), Some("Failures"), __scope, false)} getOrElse {Nil}
  }

  trait DefaultComtestgenerated_ReasonsFormat extends ElemNameParser[Reasons] {
    def parser(node: scala.xml.Node, stack: List[ElemName]): Parser[Reasons] = 
      // Zero or more Types children become ReasonType values in document order.
      phrase(safeRep(ElemName(Some("http://tempuri.org/"), "Types")) ^^
        {case p1 => Reasons(p1.map(x => fromXML[ReasonType](toNodeSeq(x), stack = ElemName(node) :: stack)))})

    val targetNamespace: Option[String] = Some("http://tempuri.org/")
  
    def writesChildNodes(__obj: Reasons, __scope: scala.xml.NamespaceBinding): Seq[scala.xml.Node] = 
      __obj.Types flatMap {x => toXML[ReasonType](x, Some("http://tempuri.org/"), Some("Types"), __scope, false)}
  }

  trait DefaultComtestgenerated_TypeResponseFormat extends ElemNameParser[TypeResponse] {
    def parser(node: scala.xml.Node, stack: List[ElemName]): Parser[TypeResponse] = 
      // The Reasons child is optional, with the same None handling as the other opt parsers.
      phrase(opt(ElemName(Some("http://tempuri.org/"), "Reasons")) ^^
        {case p1 => TypeResponse(p1.map(x => fromXML[Reasons](toNodeSeq(x), stack = ElemName(node) :: stack)))})

    val targetNamespace: Option[String] = Some("http://tempuri.org/")
    override def typeName: Option[String] = Some("TypeResponse")
  
    def writesChildNodes(__obj: TypeResponse, __scope: scala.xml.NamespaceBinding): Seq[scala.xml.Node] = 
      __obj.Reasons map {x => toXML[Reasons](x, Some("http://tempuri.org/"), Some("Reasons"), __scope, false)} getOrElse {Nil}
  }

  trait DefaultComtestgenerated_ReasonTypeFormat extends ElemNameParser[ReasonType] {
    def parser(node: scala.xml.Node, stack: List[ElemName]): Parser[ReasonType] = 
      // The Codes child is optional, and a repeated Codes element makes phrase fail.
      phrase(opt(ElemName(Some("http://tempuri.org/"), "Codes")) ^^
        {case p1 => ReasonType(p1.map(x => fromXML[CodeType](toNodeSeq(x), stack = ElemName(node) :: stack)))})

    val targetNamespace: Option[String] = Some("http://tempuri.org/")
    override def typeName: Option[String] = Some("ReasonType")
  
    def writesChildNodes(__obj: ReasonType, __scope: scala.xml.NamespaceBinding): Seq[scala.xml.Node] = 
      __obj.Codes map {x => toXML[CodeType](x, Some("http://tempuri.org/"), Some("Codes"), __scope, false)} getOrElse {Nil}
  }

  trait DefaultComtestgenerated_CodeTypeFormat extends XMLFormat[CodeType] with CanWriteChildNodes[CodeType] {
    def reads(seq: NodeSeq, stack: List[ElemName]): Either[String, CodeType] = seq match {
      case (n: Node) =>  
        Right(CodeType(fromXML[String](n, stack = ElemName(n) :: stack),
          fromXML[Seq[String]](n \ "@Code", stack = ElemName(n) :: stack)))
      case _ => Left("reads failed: seq must be scala.xml.Node")
    }
  
    val targetNamespace: Option[String] = Some("http://tempuri.org/")
  
    override def writesAttribute(__obj: CodeType, __scope: scala.xml.NamespaceBinding): scala.xml.MetaData =
      // Codes are joined with single spaces, so Seq("A", "B") writes Code="A B", and an empty
      // sequence writes Code="".
      scala.xml.Attribute(null, "Code", __obj.Code mkString " ", scala.xml.Null)
    def writesChildNodes(__obj: CodeType, __scope: scala.xml.NamespaceBinding): Seq[scala.xml.Node] = 
      Seq(scala.xml.Text(__obj.value))
  }

  trait DefaultComtestgenerated_FailureResponseFormat extends ElemNameParser[FailureResponse] {
    def parser(node: scala.xml.Node, stack: List[ElemName]): Parser[FailureResponse] = 
      // The optional Error must come before the repeated FailureResponse children. For example,
      // the children Error, FailureResponse, FailureResponse give Some(error) and two
      // FailureResponseType items. An Error placed after a FailureResponse is left unconsumed, so
      // phrase fails.
      phrase(opt(ElemName(Some("http://tempuri.org/"), "Error")) ~ 
        safeRep(ElemName(Some("http://tempuri.org/"), "FailureResponse")) ^^
        {case p1 ~ p2 => FailureResponse(p1.map(x => fromXML[ErrorType](toNodeSeq(x), stack = ElemName(node) :: stack)),
          p2.map(x => fromXML[FailureResponseType](toNodeSeq(x), stack = ElemName(node) :: stack)))})

    val targetNamespace: Option[String] = Some("http://tempuri.org/")
  
    def writesChildNodes(__obj: FailureResponse, __scope: scala.xml.NamespaceBinding): Seq[scala.xml.Node] = 
      // Writes in the same order the parser expects: the Error element, or nothing, first and then
      // each FailureResponse.
      Seq.concat(__obj.Error map {x => toXML[ErrorType](x, Some("http://tempuri.org/"), Some("Error"), __scope, false)} getOrElse {Nil},
        __obj.FailureResponse flatMap {x => toXML[FailureResponseType](x, Some("http://tempuri.org/"), Some("FailureResponse"), __scope, false)})
  }

}

}
