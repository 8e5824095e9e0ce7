/*
 * Holds a single link string, which is also the only field used for equality.
 */
package com.cylenor.data.model

data class AppQueryLinkBean(val link: String)
