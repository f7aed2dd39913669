package com.melnelor.dasc;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the account service; the maker's framework (com.melnelor.bdf) is scanned too.
 */
@SpringBootApplication(scanBasePackages = { "com.melnelor.dasc", "com.melnelor.bdf" })
public class SecurityApplication {

    // Spring Boot builds the context from both packages named in scanBasePackages, and the
    // command-line arguments are handed on to it.
    public static void main(String[] args) {
        SpringApplication.run(SecurityApplication.class, args);
    }
}
