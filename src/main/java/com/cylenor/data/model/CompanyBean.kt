/*
 * Carries company profile and contact fields, all non-null strings compared by value.
 */
package com.cylenor.data.model

data class CompanyBean(
    val companyName: String,
    val companyDescp: String,
    val contactName: String,
    val contactPhone: String,
    val contactMail: String,
    val companyAddr: String
)
