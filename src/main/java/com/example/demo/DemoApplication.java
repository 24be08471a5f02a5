package com.example.demo;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the service.
 */
@SpringBootApplication
public class DemoApplication {

  /**
   * main.
   * @param args command line arguments
   */
  public static void main(String[] args) {
    // Passing args through lets Spring read property overrides from the command line.
    SpringApplication.run(DemoApplication.class, args);
  }

}
