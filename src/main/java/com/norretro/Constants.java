/*
 * Server base addresses; the share prefix ends in a query mark so parameters can follow.
 */
package com.norretro;

public interface Constants {

    public static final String HOST = "http://www.api-server.example:81";

    public static final String HOST_SHARE = "http://www.api-server.example:8080/share/index.html?";
}
