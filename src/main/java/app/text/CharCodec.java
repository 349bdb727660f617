/*
 * Static lookups between chars and small byte codes through tables held in CacheSource, plus a
 * name lookup for selected control bytes.
 */
package app.text;

import app.strings.TextDecoder;

public abstract class CharCodec {
  public static final byte toAsciiCode(char c){
    // Only chars below '~' (126) index the table; '~' and anything above it map to 0.
    return c < '~' ? CacheSource.codeByChar[c] : 0;
  }
  public static final char fromAsciiCode(int code){
    // Codes below 117 index the table, and larger codes map to char 0. A negative code passes the
    // check and throws ArrayIndexOutOfBoundsException.
    return code < '\u0075' ? CacheSource.charByCode[code] : 0;
  }
  public static final String controlName(byte b){
    String str;
    // Bytes 1, 2, 4 to 10 and 127 each get their own name. Every other byte, including 0 and 3,
    // takes the default piece.
    switch (b) {
      case (byte) 1:
        str = TextDecoder.decode("j4iRK");
        break;
      case (byte) 2:
        str = TextDecoder.decode("j4iRX");
        break;
      case (byte) 4:
        str = TextDecoder.decode("j4iRr");
        break;
      case (byte) 5:
        str = TextDecoder.decode("j4iRA");
        break;
      case (byte) 6:
        str = TextDecoder.decode("j4iRD");
        break;
      case (byte) 7:
        str = TextDecoder.decode("j4iRx");
        break;
      case (byte) 8:
        str = TextDecoder.decode("j4iRy");
        break;
      case (byte) 9:
        str = TextDecoder.decode("j4iRu");
        break;
      case (byte) 10:
        str = TextDecoder.decode("j4iR8");
        break;
      case (byte) 127:
        str = TextDecoder.decode("j4iR2");
        break;
      default:
        str = TextDecoder.decode("j4iRw");
    }
    return str;
  }
}
