/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.galrirex.common.net.request;

public class RemoveCacheCourseData {
}
