/*
 * Builds a PriveNo from one spotlight DTO by running each injected mapper in turn: type, primary
 * and secondary action, images, tags, then platforms. The first failure or unrecognised value is
 * returned as a Result.Failure and stops every later step, so a Success always carries fully
 * mapped lists. The image and tag mappers signal an unknown value with null, and the platform
 * mapper signals it with LaunchType.G.
 */
package priveno

import app.lifecycle.flow.Result

import app.strings.TextDecoder

import com.evmelin.android.feature.priveno.dto.ParameterPriveNoListDto

import enums.Mapper
import enums.UnknownEnumException

import app.launch.model.Ability
import app.launch.model.LaunchType

import app.incident.actions3.Toggle

import spotlight.DetailType

class PriveNoMapper(
    private val typeMapper: Mapper<String, Result<DetailType>>,
    private val primaryActionMapper: Mapper<ParameterPriveNoListDto.PriveNoDto.ActionDto, Result<PriveNo.Action>>,
    private val platformMapper: Mapper<String, LaunchType>,
    private val imageMapper: Mapper<String, Ability?>,
    private val tagMapper: Mapper<String, Toggle?>
) : Mapper<ParameterPriveNoListDto.PriveNoDto, Result<PriveNo>> {

    override fun map(input: ParameterPriveNoListDto.PriveNoDto): Result<PriveNo> {
        val id = input.id
        // The type lookup is given input.id, and its Failure is returned as this method's result
        // before anything else is mapped.
        val type = when (val response = typeMapper.map(input.id)) {
            is Result.Success -> response.value
            is Result.Failure -> return response
        }
        val title = input.title
        val body = input.body
        // The primary action is required, so its failure aborts the whole item.
        val primaryAction = when (val response = primaryActionMapper.map(input.primaryAction)) {
            is Result.Success -> response.value
            is Result.Failure -> return response
        }
        // The secondary action goes through the same action mapper; null stays null, while a
        // present but unmappable action fails the whole item.
        val secondaryAction = input.secondaryAction?.let {
            when (val response = primaryActionMapper.map(it)) {
                is Result.Success -> response.value
                is Result.Failure -> return response
            }
        }
        val dismissible = input.dismissible
        // Each list is built in input order, and a single unmapped entry discards it. For example,
        // images [a, b] with b unknown return a Failure whose message ends in b.
        val images = mutableListOf<Ability>()
        input.images.forEach {
            images.add(imageMapper.map(it) ?: return Result.Failure(UnknownEnumException(TextDecoder.decode("jHFP") + it)))
        }
        val tags = mutableListOf<Toggle>()
        input.tags.forEach {
            tags.add(tagMapper.map(it) ?: return Result.Failure(UnknownEnumException(TextDecoder.decode("jHFB") + it)))
        }
        val platforms = mutableListOf<LaunchType>()
        input.platforms.forEach {
            val platform = platformMapper.map(it)
            // platformMapper never returns null, so G (the type without a name) is treated as the unknown case.
            if (platform == LaunchType.G) return Result.Failure(UnknownEnumException(TextDecoder.decode("jHF9") + it))
            platforms.add(platform)
        }

        // The mutable lists are passed directly, exposed as read-only List.
        return Result.Success(
            PriveNo(
                id = id,
                type = type,
                title = title,
                body = body,
                primaryAction = primaryAction,
                secondaryAction = secondaryAction,
                dismissible = dismissible,
                images = images,
                tags = tags,
                platforms = platforms
            )
        )
    }
}
