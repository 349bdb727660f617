package app.api.requests;

import app.lifecycle.flow.Result;
import app.link.Endpoint;
import app.registration.DeviceId;

import kotlin.coroutines.Continuation;

/**
 * Each method takes a trailing Continuation of its Result (Kotlin calls them as suspend functions)
 * and returns Object.
 */
public interface RequestApi {
   Object sendRequest(Endpoint link, String value, Continuation<? super Result<kotlin.Unit>> continuation);

   /**
    * Parameter order is fixed: three strings, then two ints, then data.
    */
   Object sendRequestWithParams(Endpoint link, String token, String source, String dest, int firstNumber, int secondNumber, String data, Continuation<? super Result<DeviceId>> continuation);
}
