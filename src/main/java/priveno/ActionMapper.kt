/*
 * Maps a spotlight action DTO to PriveNo.Action, keeping the label and resolving the optional
 * action type string through the injected destination mapper.
 */
package priveno

import app.lifecycle.flow.Result

import com.evmelin.android.feature.priveno.dto.ParameterPriveNoListDto

import enums.Mapper

import spotlight.IconKind

internal class ActionMapper(private val destinationMapper: Mapper<String, Result<IconKind>>) :
    Mapper<ParameterPriveNoListDto.PriveNoDto.ActionDto, Result<PriveNo.Action>> {

    override fun map(input: ParameterPriveNoListDto.PriveNoDto.ActionDto): Result<PriveNo.Action> {
        val label = input.label
        // A null actionType skips the lookup and yields a null type; a Failure from the lookup is
        // returned at once, so no Action is built.
        val actionType = input.actionType?.let {
            when (val result = destinationMapper.map(it)) {
                is Result.Success -> result.value
                is Result.Failure -> return result
            }
        }

        return Result.Success(
            PriveNo.Action(
                label = label,
                actionType = actionType
            )
        )
    }
}
