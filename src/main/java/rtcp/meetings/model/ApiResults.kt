package rtcp.meetings.model

import telviren.api.ClientResult

/** Kotlin side of ApiResultMappingKt.toApiResult. */
fun ClientResult<*>.toApiResult(): ApiResult = ApiResultMappingKt.toApiResult(this)
