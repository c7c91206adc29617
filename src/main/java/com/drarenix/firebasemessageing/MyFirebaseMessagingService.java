/*
 * Declares an empty public class with no fields or methods.
 */
package com.drarenix.firebasemessageing;

public class MyFirebaseMessagingService {}
