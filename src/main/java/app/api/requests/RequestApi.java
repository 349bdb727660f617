package app.api.requests;

import app.link.Endpoint;

import mh.d_2;

/**
 * Each method takes a trailing d_2 and returns Object.
 */
public interface RequestApi {
   Object sendRequest(Endpoint link, String value, d_2 continuation);

   /**
    * Parameter order is fixed: three strings, then two ints, then data.
    */
   Object sendRequestWithParams(Endpoint link, String token, String source, String dest, int firstNumber, int secondNumber, String data, d_2 continuation);
}
