package com.soldano.taco.networkaccessor;

/**
 * Base of the classes that hold the server addresses as constants.
 */
public class RequestUrl {
}
