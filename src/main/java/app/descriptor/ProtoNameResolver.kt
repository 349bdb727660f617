/*
 * Resolves names from indices into a string table and a table of qualified-name records.
 * decodeRecords starts at the given record and follows each record's x() link until it reaches -1.
 * It looks up every record's simple name through y() in the string table and sorts the name by the
 * record's kind. The public methods join or inspect what that walk gathers.
 */
package app.descriptor

import app.strings.TextDecoder
import fi.o_2
import fi.p_2
import java.util.LinkedList

class ProtoNameResolver(private val strings: p_2, private val qualifiedNames: o_2) : NameResolver {

    private fun decodeRecords(index: Int): Triple<LinkedList<String>, LinkedList<String>, Boolean> {
        val qualifiers = LinkedList<String>()
        val names = LinkedList<String>()

        var isLocal = false
        var qualifiedNameIndex = index
        while (qualifiedNameIndex != -1) {
            val qualifiedNameProto = qualifiedNames.t(qualifiedNameIndex)
            val simpleName = strings.t(qualifiedNameProto.y())
            // addFirst reverses the visit order, so the record reached last comes first in each
            // list; kind A also marks the result local, and any other kind is skipped.
            when(qualifiedNameProto.w()!!) {
                o_2.c_2.c_3.y -> names.addFirst(simpleName)
                o_2.c_2.c_3.z -> qualifiers.addFirst(simpleName)
                o_2.c_2.c_3.A -> {
                    isLocal = true
                    names.addFirst(simpleName)
                }
                else -> {}
            }
            qualifiedNameIndex = qualifiedNameProto.x()
        }
        return Triple(qualifiers, names, isLocal)
    }

    override fun getQualifiedName(index: Int): String {
        val (qualifiers, simpleNames) = decodeRecords(index)
        val simpleNameString = simpleNames.joinToString(TextDecoder.decode("j47hO"))

        return if (qualifiers.isEmpty()) {
            simpleNameString
        } else {
            // Qualifiers and names are joined separately, with a slash between the two parts only
            // when qualifiers exist.
            qualifiers.joinToString(TextDecoder.decode("j47h4")) + "/" + simpleNameString
        }
    }

    override fun isLocalClassName(index: Int) = decodeRecords(index).third

    override fun getString(index: Int): String = strings.t(index)
}
