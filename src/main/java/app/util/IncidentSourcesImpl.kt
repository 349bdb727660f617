package app.util

import Gg.s_2

/**
 * Secondary and tertiary both come from fh.a_2, through a() and b() respectively.
 */
class IncidentSourcesImpl : IncidentSources {
    override fun getPrimarySource(): s_2 {
        return Jg.a_2.a()
    }

    override fun getSecondarySource(): s_2 {
        return fh.a_2.a()
    }

    override fun getTertiarySource(): s_2 {
        return fh.a_2.b()
    }
}
