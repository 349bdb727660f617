package com.evmelin.api.common;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Unchecked exception that sorts Retrofit failures into three kinds: HTTP error responses, I/O
 * failures and everything else.
 */
public class RetrofitException extends RuntimeException {

  /**
   * An HttpException carries its response, so it becomes an HTTP error tagged with the request
   * URL. An IOException becomes a network error, and any other throwable becomes unexpected.
   */
  public static RetrofitException wrap(Throwable originalError, Retrofit retrofit) {
    if (originalError instanceof HttpException) {
      Response wrapper = ((HttpException) originalError).response();

      return httpError(wrapper.raw().request().url().toString(), wrapper, retrofit);
    }
    if (originalError instanceof IOException) {
      return networkError((IOException) originalError);
    } else {
      originalError.printStackTrace();
      return unexpectedError(originalError);
    }
  }

  public static RetrofitException httpError(String url, Response response, Retrofit retrofit) {
    // For example, a 404 response with reason "Not Found" gives the message "404 Not Found".
    String message = response.code() + " " + response.message();
    return new RetrofitException(message, url, response, ErrorKind.HTTP, null, retrofit);
  }

  public static RetrofitException networkError(IOException exception) {
    // No response or Retrofit instance is kept, so parseErrorBody always returns null for network
    // errors.
    return new RetrofitException(exception.getMessage(), null, null, ErrorKind.NETWORK,
                                 exception, null);
  }

  public static RetrofitException unexpectedError(Throwable exception) {
    return new RetrofitException(exception.getMessage(), null, null, ErrorKind.UNEXPECTED,
                                 exception, null);
  }

  /** Identifies the event kind which triggered a {@link RetrofitException}. */
  public enum ErrorKind {
    /** An {@link IOException} occurred while communicating to the server. */
    NETWORK,
    /** An HTTP error response was received from the server. */
    HTTP,
    /** An internal error occurred while attempting to execute a request. */
    UNEXPECTED
  }

  private final Response response;
  private final Retrofit retrofit;
  private final String url;
  private final ErrorKind kind;

  RetrofitException(String message, String url, Response response, ErrorKind kind, Throwable
                    exception, Retrofit retrofit) {
    // The original throwable becomes the cause; it is null for HTTP errors.
    super(message, exception);
    this.response = response;
    this.retrofit = retrofit;
    this.url = url;
    this.kind = kind;
  }

  /**
   * Parse the body of an HTTP error response.
   *
   * @param modelclass The class to parse the response into.
   */
  public <T> T parseErrorBody(Class<T> modelclass) {
    // Returns null when there is no response or no error body, or when conversion throws
    // IOException.
    if (response == null || response.errorBody() == null) {
      return null;
    }

    try {
      Converter<ResponseBody, T> converter =
          retrofit.responseBodyConverter(modelclass, new Annotation[0]);
      // An OkHttp ResponseBody can be read only once, so parse it once and keep the result.
      return converter.convert(response.errorBody());
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  /** Returns the {@link Response} object, if exists. {@code null} otherwise. */
  public Response getResponse() {
    return response;
  }

  /** The request URL. */
  public String getUrl() {
    return url;
  }

  /** The event kind which triggered this error. */
  public ErrorKind getKind() {
    return kind;
  }
}
