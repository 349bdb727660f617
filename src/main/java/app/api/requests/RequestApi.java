package app.api.requests;

import app.link.Endpoint;

import kotlin.coroutines.Continuation;

/**
 * Each method takes a trailing Continuation and returns Object.
 */
public interface RequestApi {
   Object sendRequest(Endpoint link, String value, Continuation continuation);

   /**
    * Parameter order is fixed: three strings, then two ints, then data.
    */
   Object sendRequestWithParams(Endpoint link, String token, String source, String dest, int firstNumber, int secondNumber, String data, Continuation continuation);
}
