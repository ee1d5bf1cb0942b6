import com.test.generated._

/** Reads the XML file named on the command line as a FailureResponse and writes it back. */
object Example {
  def main(args: Array[String]): Unit = {
    val response = scalaxb.fromXML[FailureResponse](scala.xml.XML.loadFile(args(0)))
    println(response)
    println(scalaxb.toXML[FailureResponse](response, Some("http://tempuri.org/"), Some("FailureResponse"), defaultScope, false))
  }
}
