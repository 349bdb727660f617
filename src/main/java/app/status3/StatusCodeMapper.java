/*
 * Two-way mapping between ErrorCode values and integer codes, built once in the static
 * initializer. codeMap maps each ErrorCode to its int, and reverseMap is filled by walking codeMap
 * so that each code maps back.
 */
package app.status3;

import app.result.ErrorCode;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import app.strings.TextDecoder;

public abstract class StatusCodeMapper {

    private static SparseArray reverseMap = new SparseArray<>();
    private static HashMap codeMap = new HashMap<>();

    /**
     * Throws IllegalStateException for an ErrorCode with no entry, including null.
     */
    public static int toCode(ErrorCode errorCode) {
        Integer code = (Integer)codeMap.get(errorCode);
        if (code == null) {
            throw new IllegalStateException(TextDecoder.decode("jhsh") + errorCode);
        }
        return code.intValue();
    }

    /**
     * Any int other than 0, 1 or 2 throws IllegalArgumentException; fromCode(1), for example,
     * returns SECOND.
     */
    public static ErrorCode fromCode(int code) {
        ErrorCode errorCode = (ErrorCode)reverseMap.get(code);
        if (errorCode == null) {
            throw new IllegalArgumentException(TextDecoder.decode("jhsj") + code);
        }
        return errorCode;
    }

    static {
        codeMap.put(ErrorCode.FIRST, Integer.valueOf(0));
        codeMap.put(ErrorCode.SECOND, Integer.valueOf(1));
        codeMap.put(ErrorCode.THIRD, Integer.valueOf(2));
        Set entries = codeMap.keySet();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            ErrorCode key = (ErrorCode)iterator.next();
            int intValue = ((Integer)codeMap.get(key)).intValue();
            // SparseArray.append is fastest for increasing keys but still stores keys that arrive
            // out of order, which HashMap iteration may produce.
            reverseMap.append(intValue, key);
        }
    }
}
