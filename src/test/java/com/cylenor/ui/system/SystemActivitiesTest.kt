/*
 * Robolectric tests for the business-contact and company-introduction screens. Both screens fill
 * their text from the company record loaded from the backend, so each test waits until the first
 * field is non-empty before asserting. The tests then check the labelled fields, the toolbar
 * title, and that the back button finishes the screen.
 */
package com.cylenor.ui.system

import com.cylenor.AppTest
import com.cylenor.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SystemActivitiesTest : AppTest() {

    @Test
    fun businessFillsTheContactsFromTheCompanyRecord() {
        val business = start(BusinessActivity::class.java)
        val views = business.binding
        idleUntil { views.nameText.text.isNotEmpty() }

        // Each field shows a fixed label followed by the value from the company record.
        assertEquals(
            listOf("联系人：王经理", "联系电话：400-000-0000", "邮箱：service@portal.example", "地址：江苏省南京市示例路 1 号"),
            listOf(views.nameText, views.phoneText, views.emailText, views.addressText).map { it.text.toString() }
        )
        assertEquals("商务合作", views.toolbar.toolbarTitle.text)
        views.toolbar.back.performClick()
        assertTrue(business.isFinishing)
    }

    @Test
    fun companyShowsItsNameAndDescription() {
        val company = start(CompanyActivity::class.java)
        val views = company.binding
        idleUntil { views.titleText.text.isNotEmpty() }

        assertEquals("示例科技有限公司", views.titleText.text)
        assertEquals("公司专注于物联网卡的查询、充值与售后服务。", views.contentText.text)
        assertEquals("公司简介", views.toolbar.toolbarTitle.text)
        views.toolbar.back.performClick()
        assertTrue(company.isFinishing)
    }
}
