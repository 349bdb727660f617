/*
 * Singleton supplier returning one fixed decoded message string on every call.
 */
package app.flow2

import app.strings.TextDecoder

object StaticMessage: () -> String {
     override fun invoke(): String {
         return(TextDecoder.decode("jhFL"))
     }
 }
