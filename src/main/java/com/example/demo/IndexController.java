/*
 * Serves a small JSON test API. The root and index paths report the JVM's default locale and time
 * zone. The /test and /message paths turn a requested status code into a MyException, which
 * MyControllerAdvice answers. The /test-hcpu path keeps the CPU busy for a chosen number of loop
 * turns.
 */
package com.example.demo;

import com.example.demo.exception.MyException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * IndexController.
 */
@RestController
public class IndexController {
  /**
   * root, same as index.
   * @return index
   */
  @GetMapping("/")
  public Map<String, String> getIndex() {
    // Delegates so that "/" and "index" return the same map.
    return getIndexPage();
  }

  /**
   * index.
   * @return index
   */
  @GetMapping("index")
  public Map<String, String> getIndexPage() {
    // Reads the JVM-wide defaults on each call, so a change to them shows on the next request.
    Locale locale = Locale.getDefault();
    TimeZone tz = TimeZone.getDefault();

    Map<String, String> ret = new HashMap<>();
    ret.put("locale.country", locale.getCountry());
    ret.put("locale.language", locale.getLanguage());
    ret.put("tz", tz.getID());

    return ret;
  }

  /**
   * test.
   * @param statusCode statusCode
   * @return result
   */
  @GetMapping("/test")
  public Map<String, String> test(@RequestParam(required = false) String statusCode) {
    System.out.println("statusCode:" + statusCode);
    // An absent parameter or "200" falls through to the OK map.
    if (statusCode != null) {
      if (!"200".equals(statusCode)) {
        MyException ex = new MyException();
        // A code HttpStatus does not know, such as 999, resolves to null and the advice then
        // answers 500, while non-numeric text makes parseInt throw NumberFormatException instead.
        ex.testStatus = HttpStatus.resolve(Integer.parseInt(statusCode));
        throw ex;
      }
    }

    Map<String, String> ret = new HashMap<>();
    ret.put("resut", "OK");
    return ret;
  }

  /**
   * hcpu.
   * @param pcount pcount
   * @return count
   */
  @GetMapping("/test-hcpu")
  public Map<String, String> hcpu(@RequestParam(required = false) String pcount) {
    System.out.println("pcount:" + pcount);
    // Defaults to one billion turns; a zero or negative count skips the loop and is echoed back
    // unchanged.
    int count = 1000000000;
    if (pcount != null) {
      count = Integer.parseInt(pcount);
    }
    int dummy = 0;
    // The add and subtract alternate (0, 100, 0, …), so dummy stays between 0 and 100 and cannot
    // overflow however large count is.
    for (int i = 0; i < count; i++) {
      if (i % 2 == 0) {
        dummy += 100;
      } else {
        dummy -= 100;
      }
    }

    Map<String, String> ret = new HashMap<>();
    ret.put("count", "" + count);
    return ret;
  }

  /**
   * display message.
   * @param body message body.
   * @return Map.
   */
  @PostMapping("/message")
  public Map<String, String> message(@RequestBody Map<String, String> body) {
    System.out.println(body);
    // Any StatusCode value throws, even "200", which yields a 200 response carrying the advice's
    // fixed body instead of the echo.
    if (body.containsKey("StatusCode")) {
      String statusCode = body.get("StatusCode");
      MyException ex = new MyException();
      ex.testStatus = HttpStatus.resolve(Integer.parseInt(statusCode));
      throw ex;
    }
    // Without a StatusCode key, the parsed body is echoed unchanged.
    return body;
  }

}
