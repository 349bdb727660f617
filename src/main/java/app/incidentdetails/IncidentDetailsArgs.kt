/*
 * Rebuilds the incident details navigation arguments from a Bundle. fromBundle reads each field by
 * key in turn. It throws when a required string is absent or null, and falls back to defaults for
 * a missing incident, section, highlighted item or tab. Enum-like and object values are read with
 * the untyped Bundle.get and cast to their type.
 */
package app.incidentdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.IncidentTab
import com.evmelin.api.v2.resources.IncidentLegacy
import java.io.Serializable
import app.strings.caQMZ7

data class IncidentDetailsArgs(
  val incidentId: String,
  val incidentNumber: String,
  val incident: IncidentLegacy?,
  val section: IncidentSection,
  val highlightedItemId: String?,
  val tab: IncidentTab
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): IncidentDetailsArgs {
      // Set before any read so the Parcelable or Serializable values below are unmarshalled with a
      // class loader that can find the app's classes.
      bundle.classLoader = IncidentDetailsArgs::class.java.classLoader

      // incidentId: String (required); an incident opened by its id alone (IncidentDestinations.createString) has it
      // under that direction's key.
      val incidentIdDataName = if (bundle.containsKey(caQMZ7.fwH5g0("jRAck"))) caQMZ7.fwH5g0("jRAck") else caQMZ7.fwH5g0("jRA8")
      if (!bundle.containsKey(incidentIdDataName)) throw IllegalArgumentException(caQMZ7.fwH5g0("j0a0"))
      // A key that is present but holds null is rejected separately from a missing key.
      val incidentIdData = bundle.getString(incidentIdDataName) ?: throw IllegalArgumentException(caQMZ7.fwH5g0("j0a5"))

      // incident: IncidentLegacy? (Nullable)
      val incidentDataName = caQMZ7.fwH5g0("j0aR")
      val incidentData = if (bundle.containsKey(incidentDataName)) {
        val incidentDataValue = if (Parcelable::class.java.isAssignableFrom(IncidentLegacy::class.java) ||
          Serializable::class.java.isAssignableFrom(IncidentLegacy::class.java)) {
          // A present key holding null yields a null incident, the same result as a missing key.
          bundle.get(incidentDataName) as IncidentLegacy?
        } else {
          throw UnsupportedOperationException(IncidentLegacy::class.java.name +
            caQMZ7.fwH5g0("j0aL"))
        }

        incidentDataValue
      } else {
        null
      }

      // incidentNumber: String (required)
      val incidentNumberDataName = caQMZ7.fwH5g0("jRA2")
      if (!bundle.containsKey(incidentNumberDataName)) throw IllegalArgumentException(caQMZ7.fwH5g0("j0ag"))
      val incidentNumberData = bundle.getString(incidentNumberDataName) ?: throw IllegalArgumentException(caQMZ7.fwH5g0("j0aV"))

      // section: IncidentSection
      val sectionDataName = caQMZ7.fwH5g0("jRAl")
      val sectionData = if (bundle.containsKey(sectionDataName)) {
        val sectionDataValue = if (Parcelable::class.java.isAssignableFrom(IncidentSection::class.java) ||
          Serializable::class.java.isAssignableFrom(IncidentSection::class.java)) {
          // Unlike a missing key, which defaults to NONE, a key that is present with a null value
          // is an error.
          bundle.get(sectionDataName) as IncidentSection?
          ?: throw IllegalArgumentException(caQMZ7.fwH5g0("j0aJ"))
        } else {
          throw UnsupportedOperationException(IncidentSection::class.java.name +
            caQMZ7.fwH5g0("j0aL"))
        }

        sectionDataValue
      } else {
        IncidentSection.NONE
      }

      // highlightedItemId: String? (Have default, Nullable)
      val highlightedItemIdDataName = caQMZ7.fwH5g0("j0aH")
      // Both a missing key and a stored null give a null highlighted item id.
      val highlightedItemIdData = if (bundle.containsKey(highlightedItemIdDataName)) {
        val highlightedItemIdDataValue = bundle.getString(highlightedItemIdDataName)

        highlightedItemIdDataValue
      } else {
        null
      }

      // tab: IncidentTab
      val tabDataName = caQMZ7.fwH5g0("jRAo")
      val tabData = if (bundle.containsKey(tabDataName)) {
        val tabDataValue = if (Parcelable::class.java.isAssignableFrom(IncidentTab::class.java) ||
          Serializable::class.java.isAssignableFrom(IncidentTab::class.java)) {
          // Same rule as section: an absent key falls back to TRIAGE, while an explicit null
          // throws.
          bundle.get(tabDataName) as IncidentTab?
          ?: throw IllegalArgumentException(caQMZ7.fwH5g0("j0ak"))
        } else {
          throw UnsupportedOperationException(IncidentTab::class.java.name +
            caQMZ7.fwH5g0("j0aL"))
        }

        tabDataValue
      } else {
        IncidentTab.TRIAGE
      }

      // Values are passed in constructor order, which differs from the read order: incidentNumber
      // comes before incident.
      return IncidentDetailsArgs(incidentIdData, incidentNumberData, incidentData, sectionData,
          highlightedItemIdData, tabData)
    }
  }
}
