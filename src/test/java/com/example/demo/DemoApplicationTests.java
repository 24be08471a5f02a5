package com.example.demo;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Locale;
import java.util.TimeZone;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/**
 * One test a job, through the real application context.
 */
@SpringBootTest
@AutoConfigureMockMvc
class DemoApplicationTests {

  @Autowired
  private MockMvc mvc;

  /**
   * / and /index answer the JVM's locale and time zone.
   * @throws Exception on failure
   */
  @Test
  void index() throws Exception {
    for (String path : new String[] {"/", "/index"}) {
      // Expected values come from the JVM running the test, so it passes under any locale or zone.
      // Keys holding a dot need bracket notation; a plain path would look for a nested object.
      mvc.perform(get(path)).andExpect(status().isOk())
          .andExpect(jsonPath("$['locale.country']").value(Locale.getDefault().getCountry()))
          .andExpect(jsonPath("$['locale.language']").value(Locale.getDefault().getLanguage()))
          .andExpect(jsonPath("$.tz").value(TimeZone.getDefault().getID()));
    }
  }

  /**
   * /test answers OK without a code or for 200, another code through the advice, 500 if unknown.
   * @throws Exception on failure
   */
  @Test
  void statusTest() throws Exception {
    mvc.perform(get("/test")).andExpect(status().isOk()).andExpect(jsonPath("$.resut").value("OK"));
    mvc.perform(get("/test?statusCode=200")).andExpect(jsonPath("$.resut").value("OK"));
    // 503 is a real status and comes back unchanged; 999 is not, so it falls back to 500 with the
    // same body.
    mvc.perform(get("/test?statusCode=503")).andExpect(status().isServiceUnavailable())
        .andExpect(content().string("handleTestException"));
    mvc.perform(get("/test?statusCode=999")).andExpect(status().isInternalServerError())
        .andExpect(content().string("handleTestException"));
  }

  /**
   * /test-hcpu answers the count it ran.
   * @throws Exception on failure
   */
  @Test
  void cpuLoad() throws Exception {
    mvc.perform(get("/test-hcpu?pcount=7")).andExpect(jsonPath("$.count").value("7"));
  }

  /**
   * /message echoes its body, or answers the status it names (500 if unknown).
   * @throws Exception on failure
   */
  @Test
  void message() throws Exception {
    // The true flag makes the JSON compare strict, so any extra field in the answer fails.
    mvc.perform(post("/message").contentType(MediaType.APPLICATION_JSON).content("{\"a\":\"b\"}"))
        .andExpect(status().isOk()).andExpect(content().json("{\"a\":\"b\"}", true));
    // A body carrying StatusCode is not echoed; its value picks the response status instead.
    mvc.perform(post("/message").contentType(MediaType.APPLICATION_JSON)
        .content("{\"StatusCode\":\"404\"}")).andExpect(status().isNotFound())
        .andExpect(content().string("handleTestException"));
    mvc.perform(post("/message").contentType(MediaType.APPLICATION_JSON)
        .content("{\"StatusCode\":\"999\"}")).andExpect(status().isInternalServerError())
        .andExpect(content().string("handleTestException"));
  }
}
