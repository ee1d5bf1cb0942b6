package com.test.generated

import org.junit.Assert._
import org.junit.Test
import scala.xml.Elem

class XMLProtocolTest {
  val tns = Some("http://tempuri.org/")
  val full = FailureResponse(Some(ErrorType("bad", 1)), Seq(FailureResponseType(Some(Failures(Seq(
    TypeResponse(Some(Reasons(Seq(ReasonType(Some(CodeType("c", Seq("1", "2")))), ReasonType()))))))))))

  def write[A: scalaxb.XMLFormat](obj: A, label: String, typeAttribute: Boolean = false) =
    scalaxb.toXML[A](obj, tns, Some(label), defaultScope, typeAttribute).head

  def refused(xml: Elem): String =
    assertThrows(classOf[IllegalArgumentException], () => scalaxb.fromXML[FailureResponse](xml)).getMessage

  @Test def readsEveryLevel(): Unit = assertEquals(full, scalaxb.fromXML[FailureResponse](
    <FailureResponse xmlns="http://tempuri.org/"><Error Code="1">bad</Error><FailureResponse><Failures>
      <TypeResponses><Reasons><Types><Codes Code="1 2">c</Codes></Types><Types/></Reasons></TypeResponses>
    </Failures></FailureResponse></FailureResponse>))

  @Test def writesAndReadsBack(): Unit = {
    val xml = write(full, "FailureResponse")
    assertTrue(xml.toString, xml.toString.contains("""<Error Code="1">bad</Error><FailureResponse>"""))
    assertTrue(xml.toString.contains("""<Codes Code="1 2">c</Codes>"""))
    assertEquals(full, scalaxb.fromXML[FailureResponse](xml))
  }

  @Test def absentChildrenReadAsNoneAndWriteNothing(): Unit = {
    assertEquals(FailureResponse(), scalaxb.fromXML[FailureResponse](<FailureResponse xmlns="http://tempuri.org/"/>))
    assertEquals(Nil, write(FailureResponse(), "FailureResponse").child)
  }

  @Test def writesThroughBaseResponse(): Unit = {
    assertEquals(write(full, "FailureResponse"), write[BaseResponse](full, "FailureResponse"))
    val other = new BaseResponse { def Error = None }
    assertTrue(assertThrows(classOf[RuntimeException], () => write[BaseResponse](other, "X")).getMessage.startsWith("Unknown type"))
    assertTrue(Comtestgenerated_BaseResponseFormat.reads(write(full, "FailureResponse"), Nil).isLeft)
  }

  @Test def typeAttributeOnlyWhenAskedAndNamed(): Unit = {
    def xsiType(xml: scala.xml.Node) = (xml \ "@{http://www.w3.org/2001/XMLSchema-instance}type").text
    assertEquals("TypeResponse", xsiType(write(TypeResponse(), "TypeResponses", typeAttribute = true)))
    assertEquals("", xsiType(write(TypeResponse(), "TypeResponses")))
    assertEquals("", xsiType(write(Failures(), "Failures", typeAttribute = true)))
  }

  @Test def fromAnySchemaTypeKnowsOnlyFailureResponse(): Unit = {
    assertEquals(Some(scalaxb.DataRecord(tns, Some("FailureResponse"), None, None, FailureResponse())),
      fromAnySchemaType(<FailureResponse xmlns="http://tempuri.org/"/>))
    assertEquals(Some(FailureResponse()), fromAnySchemaType(<FailureResponse/>).map(_.value))
    assertEquals(None, fromAnySchemaType(<Failures xmlns="http://tempuri.org/"/>))
    assertEquals(None, fromAnySchemaType(<FailureResponse xmlns="urn:other"/>))
  }

  @Test def refusesMalformedDocuments(): Unit = {
    assertEquals("'ElemName(Some(http://tempuri.org/),FailureResponse)' expected but ElemName(Some(http://tempuri.org/),Error) found",
      refused(<FailureResponse xmlns="http://tempuri.org/"><FailureResponse/><Error Code="1">e</Error></FailureResponse>))
    assertTrue(refused(<FailureResponse xmlns="http://tempuri.org/"><Other/></FailureResponse>).contains("Other) found"))
    assertTrue(refused(<FailureResponse xmlns="http://tempuri.org/"><Error Code="x">e</Error></FailureResponse>).contains("\"x\""))
  }
}
