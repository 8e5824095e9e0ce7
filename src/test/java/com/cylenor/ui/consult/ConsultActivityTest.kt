package com.cylenor.ui.consult

import android.content.Intent
import android.os.Parcel
import android.view.View
import com.cylenor.AppTest
import com.cylenor.data.AccountManager
import com.cylenor.data.model.WorkOrderBean
import com.cylenor.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ConsultActivityTest : AppTest() {
    /**
     * The fields are positional: id is 100 and wstatus is 2, and the reply text sits before the
     * phone. Detail tests copy this fixture with a different status and content.
     */
    private val handled = WorkOrderBean(
        "卡片无法上网怎么办？", 1714521600000, "2024-05-01 08:00:00", "", "", "", "", "100", "", 0, "",
        "GD1", "", "请重启设备后再试，仍有问题请联系客服。", "", "13812345678", "GD1", 2, "已处理"
    )

    private fun ordersOn(consult: ConsultActivity, page: Int): ConsultAdapter {
        consult.binding.navigationBottom.getTabAt(page)!!.select()
        val adapter = consult.fragments[page].binding.recyclerView.adapter as ConsultAdapter
        idleUntil { adapter.data.isNotEmpty() }
        return adapter
    }

    @Test
    fun listsTheUsersOrdersByStatusAndOpensOne() {
        AccountManager.saveUser("13812345678")
        val consult = start(ConsultActivity::class.java)
        // The toolbar shows the phone masked to its first three and last four digits.
        assertEquals("138****5678", consult.binding.toolbar.leftTitle.text)
        assertEquals("待处理", consult.binding.navigationBottom.getTabAt(0)!!.text)

        val handledList = ordersOn(consult, 1)
        assertEquals(listOf("100"), handledList.data.map { it.id })
        val row = consult.fragments[1].binding.recyclerView
        // The row must be laid out before it can be clicked.
        idleUntil { row.findViewHolderForAdapterPosition(0) != null }
        row.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(consult).nextStartedActivity
        assertEquals(ConsultDataActivity::class.java.name, intent.component!!.className)
        assertEquals("100", intent.getStringExtra("id"))

        consult.binding.sendButton.performClick()
        assertEquals(SendConsultActivity::class.java.name, shadowOf(consult).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSentConsultClosesTheScreenAndWaitsAsPending() {
        AccountManager.saveUser("13900000003")
        val send = start(SendConsultActivity::class.java)
        // The surrounding spaces are expected to be trimmed, as the stored content checked below
        // shows.
        send.binding.consultInput.setText("  卡片无法激活  ")
        send.binding.sendButton.performClick()
        idleUntil { send.isFinishing }

        val consult = start(ConsultActivity::class.java)
        val pending = ordersOn(consult, 0).data.single()
        assertEquals("卡片无法激活" to 1, pending.content to pending.wstatus)
    }

    @Test
    fun aRefusedConsultShowsTheServerMessage() {
        // With no user saved the send is refused. The server's message appears as a toast and the
        // screen stays open.
        val send = start(SendConsultActivity::class.java)
        send.binding.sendButton.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "缺少参数 userPhone" }
        assertFalse(send.isFinishing)
    }

    @Test
    fun detailShowsTheReplyUnlessTheOrderIsPending() {
        AccountManager.saveUser("13812345678")
        val intent = Intent().putExtra("bean", handled.copy(wstatus = 1, content = "旧内容")).putExtra("id", "100")
        // Only create runs at first, so the views show the intent's bean, whose status 1 keeps the
        // reply hidden.
        val controller = build(ConsultDataActivity::class.java, intent).create()
        val views = controller.get().binding.consultData
        assertEquals("旧内容", views.consultContent.text)
        assertEquals(View.GONE, views.replyLayout.visibility)

        // Starting and resuming loads order 100 by id, and its status 2 reveals the reply.
        controller.start().resume()
        idleUntil { views.consultContent.text == handled.content }
        assertEquals(View.VISIBLE, views.replyLayout.visibility)
        assertEquals(handled.reply, views.replyContent.text)
    }

    @Test
    fun listStatusesMapToWstatus() {
        fun wstatusOf(status: ConsultActivity.WorkStatus?) = ConsultListFragment.newInstance(status).requireArguments()
        assertEquals(1, wstatusOf(ConsultActivity.WorkStatus.WaitWstatus).getInt("wstatus"))
        assertEquals(2, wstatusOf(ConsultActivity.WorkStatus.AlreadyWstatus).getInt("wstatus"))
        // A null status means all orders and is passed as a missing key, not as a value.
        assertFalse(wstatusOf(null).containsKey("wstatus"))

        AccountManager.saveUser("13812345678")
        val all = ConsultListFragment.newInstance(null)
        start(ConsultActivity::class.java).supportFragmentManager.beginTransaction()
            .add(android.R.id.content, all).commitNow()
        // Once attached to a host, the all-status fragment still reads wstatus as null.
        assertNull(all.wstatus)
    }

    @Test
    fun aWorkOrderSurvivesAParcel() {
        val parcel = Parcel.obtain()
        handled.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // Equality after reading back shows that every constructor field survives the parcel in
        // order.
        assertEquals(handled, WorkOrderBean.createFromParcel(parcel))
        assertTrue(handled.mybatisRecordCount == 0)
    }
}
