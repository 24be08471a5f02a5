/*
 * Turns each MyException thrown by a controller into a response whose status comes from the
 * exception's testStatus and whose body is the fixed text "handleTestException".
 */
package com.example.demo;

import com.example.demo.exception.MyException;

import java.util.Objects;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

/**
 * API exception handler.
 */
@RestControllerAdvice
public class MyControllerAdvice extends ResponseEntityExceptionHandler {

  /**
   * Handler for MyException.
   *
   * @param ex exception
   * @param request current web request
   * @return ResponseEntity
   */
  @ExceptionHandler(MyException.class)
  public ResponseEntity<Object> handleTestException(
      Exception ex, WebRequest request) {
    // testStatus is null when HttpStatus.resolve matched no code, so 500 is used then.
    HttpStatus status = Objects.requireNonNullElse(
        ((MyException) ex).testStatus, HttpStatus.INTERNAL_SERVER_ERROR);
    // Hands off to the base class's response building, passing no extra headers.
    return super.handleExceptionInternal(ex, "handleTestException",
        null, status, request);
  }

}
