/*
 * Unchecked exception whose public testStatus, 500 unless overwritten, picks the status the advice
 * answers with.
 */
package com.example.demo.exception;

import org.springframework.http.HttpStatus;

/**
 * error.
 */
public class MyException extends RuntimeException {

  /** serialVersionUID. */
  private static final long serialVersionUID = 1L;


  public HttpStatus testStatus = HttpStatus.INTERNAL_SERVER_ERROR;


}
