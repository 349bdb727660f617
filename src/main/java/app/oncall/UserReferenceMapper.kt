/*
 * Builds a UserReference from an on-call UserDto, turning a null summary into an empty string.
 */
package app.oncall

import com.evmelin.api.v2.api.oncalls.GetOnCallsDto
import enums.Mapper

class UserReferenceMapper(): Mapper<Any, Any> {
    override fun map(o: Any): Any {
        return mapReference(o as GetOnCallsDto.OnCallDto.UserDto)
    }
    
    fun mapReference(dto: GetOnCallsDto.OnCallDto.UserDto): UserModel.UserReference{
        // Throws ClassCastException when given a Full DTO instead of a Reference.
        val ref = dto as GetOnCallsDto.OnCallDto.UserDto.Reference
        return UserModel.UserReference(
            id = ref.id,
            summary = ref.summary.orEmpty()
        )
    }
}
