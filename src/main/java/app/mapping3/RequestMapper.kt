package app.mapping3

import app.flags.FlagRequest
import app.incident.actions3.PrefKey
import app.lifecycle.flow.Result
import enums.Mapper
import enums.UnknownEnumException
import app.strings.caQMZ7
import settings.NotificationSetting

class RequestMapper : Mapper<FlagRequest, Result<PrefKey>> {

  /**
   * Empty and the Do Not Disturb screen's toggle (the request its StatusFlowCollector binds) have
   * a key; every other request becomes a failure rather than a throw.
   */
  override fun map(input: FlagRequest): Result<PrefKey> = when (input) {
    FlagRequest.Empty -> Result.Success(PrefKey.EMPTY)
    NotificationSetting.Toggle -> Result.Success(PrefKey.DND_TOGGLE)

    else -> Result.Failure(UnknownEnumException(
      caQMZ7.fwH5g0("jJpi") + input
    ))
  }
}
