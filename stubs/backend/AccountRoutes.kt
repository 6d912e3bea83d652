/*
 * Endpoints of the backend stand-in (see BackendStandIn) for payment: sale plans, orders (409 with
 * the conflicting unpaid order), fees, WeChat prepay and payment status, coin-balance payment and
 * the coin history. An order is paid only by a coin payment that the balance covers or by a WeChat
 * payment that the WeChat stand-in reported through wechatPaid(); a paid order grants the right to
 * generate (a model plan) or its coins.
 */
package stubs.backend

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object AccountRoutes {

    class Plan(val productId: Int, val amount: String, val originAmount: Float, val coinPrice: Int, val coinCount: Int, val message: String?)

    class Order(val id: Int, val accountId: Int, val plan: Plan, val keyfrom: String?) {
        @Volatile var paid = false
        @Volatile var outTradeNo: String? = null
        @Volatile var prepayId: String? = null
    }

    class CoinRecord(val id: Int, val score: Int, val rewardMsg: String, val timestamp: Long)

    /** Model plan (grants the right to generate) and a coin pack. */
    val plans = listOf(
        Plan(1, "9.9", 19.9f, 50, 0, "Recommended"),
        Plan(2, "19.9", 0f, 0, 100, null),
    )
    val orders = ConcurrentHashMap<Int, Order>()
    val coinRecords = ConcurrentHashMap<Int, MutableList<CoinRecord>>()

    private class OrderParams(val productId: Int, val quantity: Int, val keyfrom: String?)

    /** Adds [score] coins (negative: spends) to [account] and records it in its history. */
    @Synchronized
    fun addCoins(account: Account, score: Int, rewardMsg: String) {
        account.coins += score
        coinRecords.getOrPut(account.id) { CopyOnWriteArrayList() }
            .add(CoinRecord(BackendStandIn.state.nextId(), score, rewardMsg, System.currentTimeMillis()))
    }

    /** The WeChat pay server's notice that the prepaid order [prepayId] was paid. */
    fun wechatPaid(prepayId: String): Boolean {
        val order = orders.values.firstOrNull { it.prepayId == prepayId } ?: return false
        complete(order)
        return true
    }

    @Synchronized
    private fun complete(order: Order) {
        if (order.paid) return
        order.paid = true
        val account = BackendStandIn.state.accounts[order.accountId] ?: return
        if (order.plan.coinCount > 0) {
            addCoins(account, order.plan.coinCount, "Bought ${order.plan.coinCount} coins")
        } else {
            account.payModelStatus = "paid"
            account.latestValidUserPlanId = order.plan.productId
        }
    }

    private fun Call.order(): Order {
        val account = account()
        val id = (params["orderId"] ?: query("orderId"))?.toIntOrNull() ?: throw HttpError(400, "bad orderId")
        return orders[id]?.takeIf { it.accountId == account.id } ?: throw HttpError(404, "no such order")
    }

    fun register(s: BackendStandIn) {
        s.get("/iht-pix-biz/android/plan/recommend") { call ->
            call.account()
            mapOf("planList" to plans.map {
                mapOf(
                    "productId" to it.productId, "type" to "consumable", "amount" to it.amount,
                    "message" to it.message, "originAmount" to it.originAmount, "coinCount" to it.coinCount,
                    "currencySymbol" to "¥", "withoutDayLimit" to (it.coinCount == 0),
                )
            })
        }
        s.post("/iht-order-gateway/android/orders") { call ->
            val account = call.account()
            val p = call.body(OrderParams::class.java)
            val plan = plans.firstOrNull { it.productId == p.productId } ?: throw HttpError(400, "no such product")
            synchronized(this) {
                orders.values.firstOrNull { it.accountId == account.id && it.plan == plan && !it.paid }?.let {
                    return@post Reply.json(mapOf("conflictOrderIds" to listOf(it.id)), 409)
                }
                val order = Order(BackendStandIn.state.nextId(), account.id, plan, p.keyfrom)
                orders[order.id] = order
                mapOf("orderId" to order.id)
            }
        }
        s.get("/iht-commerce/android/{orderId}/fee") { call ->
            call.order()
            mapOf("thirdPartyPayTypes" to listOf("weChatApp"))
        }
        s.post("/iht-commerce/android/pay/wechat-pay/prepay") { call ->
            val order = call.order()
            if (order.paid) throw HttpError(400, "order already paid")
            order.outTradeNo = UUID.randomUUID().toString().replace("-", "")
            order.prepayId = "wx" + UUID.randomUUID().toString().replace("-", "")
            // The sign is a fixed word rather than a signature computed over the other fields, as
            // WeChat Pay's app payment would require, so only something that skips that check can
            // use this prepay.
            mapOf(
                "appId" to "YOUR_WECHAT_APP_ID", "merchantId" to "1900000109", "prepayId" to order.prepayId,
                "nonceStr" to UUID.randomUUID().toString().take(16), "outTradeNo" to order.outTradeNo,
                "packageStr" to "Sign=WXPay", "sign" to "stand-in", "signType" to "HMAC-SHA256",
                "timestamp" to (System.currentTimeMillis() / 1000).toString(),
            )
        }
        s.post("/iht-commerce/android/pay/wechat-pay/payment-status") { call ->
            val account = call.account()
            val order = orders.values.firstOrNull { it.outTradeNo != null && it.outTradeNo == call.query("outTradeNo") }
                ?: throw HttpError(404, "no such trade")
            mapOf("status" to when {
                order.accountId != account.id -> "userNotMatch"
                order.paid -> "success"
                else -> "failed"
            })
        }
        s.post("/iht-commerce/android/pay/balance") { call ->
            val order = call.order()
            val account = call.account()
            synchronized(this) {
                if (order.paid) throw HttpError(400, "order already paid")
                if (order.plan.coinPrice <= 0) throw HttpError(400, "not payable with coins")
                if (account.coins < order.plan.coinPrice) throw HttpError(400, "insufficient coin balance")
                addCoins(account, -order.plan.coinPrice, "Paid order ${order.id}")
                complete(order)
            }
            null
        }
        s.get("/iht-pix-biz/android/coins/history") { call ->
            val account = call.account()
            val limit = call.query("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
            val all = coinRecords[account.id].orEmpty().reversed()
            val start = call.query("startCursor")?.toIntOrNull() ?: 0
            val page = all.drop(start).take(limit)
            val next = start + page.size
            mapOf(
                "balance" to account.coins,
                "cursorRange" to mapOf(
                    "startCursor" to start.toString(),
                    "endCursor" to if (next >= all.size) "0" else next.toString(),
                    "list" to page.map {
                        mapOf("coinSymbol" to if (it.score >= 0) "+" else "", "id" to it.id, "rewardMsg" to it.rewardMsg,
                            "score" to it.score, "timestamp" to it.timestamp)
                    },
                ),
            )
        }
    }
}
