/*
 * Immutable case classes nest an error response: FailureResponse holds an optional ErrorType and
 * failure entries that descend through optional reasons to code lists, with Nil or None as
 * defaults.
 */
package com.test.generated

case class ErrorType(
      value: String,
      Code: Int
)


case class Failures(
      TypeResponses: Seq[TypeResponse] = Nil
)


case class FailureResponseType(
      Failures: Option[Failures] = None
)


case class Reasons(
      Types: Seq[ReasonType] = Nil
)


case class TypeResponse(
  Reasons: Option[Reasons] = None
)



case class ReasonType(
  Codes: Option[CodeType] = None
)



case class CodeType(
    value: String,
    Code: Seq[String]
)


/**
 * Code can read Error from any response type through this trait.
 */
trait BaseResponse {
   def Error: Option[ErrorType]
}


case class FailureResponse(
  Error: Option[ErrorType] = None,
  FailureResponse: Seq[FailureResponseType] = Nil
) extends BaseResponse
