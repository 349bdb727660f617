package app.search2

import ui.messages.Message
import ui.messages.UniqueKey

/**
 * Kinds of label. [TextRef] carries its text as a [Message]; the other
 * kinds are plain markers without data.
 */
sealed class Label: UniqueKey()
{
    // Class Label.TextRef
    class TextRef(val text: Message): Label()
    object Blank : Label()
    object Hidden : Label()
    sealed class Ornament : Label()
    {
        object Underlined : Ornament()
        /**
         * Bordered, Shadowed and Plain are also Ornaments, so a check for Ornament matches them as
         * well as Underlined.
         */
        sealed class Framed: Ornament()
        {
            object Bordered: Framed()
            object Shadowed: Framed()
            object Plain: Framed()
        }
    }
}
