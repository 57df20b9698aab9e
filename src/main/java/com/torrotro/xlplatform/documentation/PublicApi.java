/*
 * Declares a marker annotation with no elements; with no retention setting it keeps the default
 * class retention.
 */
package com.torrotro.xlplatform.documentation;

public @interface PublicApi {
}
