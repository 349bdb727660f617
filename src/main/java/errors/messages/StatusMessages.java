/*
 * Maps an integer status code to a decoded message string: listed codes each get their own fixed
 * string, and every other code gets a generic prefix followed by the number itself.
 */
package errors.messages;

import app.strings.TextDecoder;

public abstract class StatusMessages {
   public static String messageFor(int code) {
      String message;
      // Codes -1, 0, 2 to 8, 10 and 13 to 22 have dedicated strings; 1, 9, 11, 12, anything below
      // -1 and anything above 22 reach the fallback.
      switch(code) {
      case -1:
         message = TextDecoder.decode("jHeT");
         break;
      case 0:
         message = TextDecoder.decode("jHeQ");
         break;
      case 2:
         message = TextDecoder.decode("jHe4");
         break;
      case 3:
         message = TextDecoder.decode("jHeO");
         break;
      case 4:
         message = TextDecoder.decode("jHe0");
         break;
      case 5:
         message = TextDecoder.decode("jHe5");
         break;
      case 6:
         message = TextDecoder.decode("jHeg");
         break;
      case 7:
         message = TextDecoder.decode("jHeV");
         break;
      case 8:
         message = TextDecoder.decode("jHek");
         break;
      case 9:
      case 11:
      case 12:
      default:
         // The fallback returns directly instead of breaking, so it skips the shared return; for
         // example messageFor(11) yields the prefix then 11, and messageFor(-7) the prefix then
         // -7.
         String prefix = TextDecoder.decode("jHeh");
         StringBuilder builder = new StringBuilder();
         builder.append(prefix);
         builder.append(code);
         return builder.toString();
      case 10:
         message = TextDecoder.decode("jHet");
         break;
      case 13:
         message = TextDecoder.decode("jHeH");
         break;
      case 14:
         message = TextDecoder.decode("jHeJ");
         break;
      case 15:
         message = TextDecoder.decode("jHei");
         break;
      case 16:
         message = TextDecoder.decode("jHe7");
         break;
      case 17:
         message = TextDecoder.decode("jHeL");
         break;
      case 18:
         message = TextDecoder.decode("jHeR");
         break;
      case 19:
         message = TextDecoder.decode("jHeZ");
         break;
      case 20:
         message = TextDecoder.decode("jHeq");
         break;
      case 21:
         message = TextDecoder.decode("jHec");
         break;
      // The last case needs no break, since control falls through to the return below.
      case 22:
         message = TextDecoder.decode("jHej");
      }

      return message;
   }
}
