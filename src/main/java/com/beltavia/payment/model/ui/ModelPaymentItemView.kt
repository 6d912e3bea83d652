/*
 * Shows one sale plan as a tappable row. The constructor inflates the item layout, looks up five
 * required views into a binding and gives the original-price view a strike-through. bindItem then
 * fills those views from a SalePlanItem and installs the selection callback. It can be called
 * again on the same view, because each call sets the text and visibility of every view it touches.
 */
package com.beltavia.payment.model.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.account.formatSpans
import app.account.getString2
import app.common.resource.ResourceUtils
import app.text.span.SpanBuilder
import app.payment.PaymentIds
import app.payment.PaymentLayouts
import app.payment.PaymentStrings
import app.payment.binding.PaymentItemBinding
import payment.item.ItemClickListener
import com.beltavia.payment.model.models.SalePlanItem

class ModelPaymentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init after every required view is found. bindItem reads all its views
     * through it.
     */
    private val binding: PaymentItemBinding

    init {
        LayoutInflater.from(context).inflate(PaymentLayouts.iht_model_payment_item, this)
        // Each lookup fails fast with a NullPointerException that names the missing resource. A
        // layout without one of these ids breaks at construction, not later in bindItem.
        val coinDescView = findViewById<AppCompatTextView?>(
            PaymentIds.coinDescView
        ) ?: throw NullPointerException(this.missingViewMessage(PaymentIds.coinDescView))
        val descView = findViewById<TextView?>(
            PaymentIds.descView
        ) ?: throw NullPointerException(this.missingViewMessage(PaymentIds.descView))
        val originPriceView = findViewById<TextView?>(
            PaymentIds.originPriceView
        ) ?: throw NullPointerException(this.missingViewMessage(PaymentIds.originPriceView))
        val priceView = findViewById<TextView?>(
            PaymentIds.priceView
        ) ?: throw NullPointerException(this.missingViewMessage(PaymentIds.priceView))
        val recommendView = findViewById<TextView?>(
            PaymentIds.recommendView
        ) ?: throw NullPointerException(this.missingViewMessage(PaymentIds.recommendView))
        this.binding = PaymentItemBinding(
            this,
            coinDescView,
            descView,
            originPriceView,
            priceView,
            recommendView
        )
        // The strike-through flag is ORed into the existing paint flags, so other flags are kept.
        // It is set once here because bindItem never clears it.
        originPriceView.paint
            .setFlags((originPriceView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG))
    }

    /**
     * Resources.getResourceName throws if the id is not a valid resource, so this only helps for
     * real ids.
     */
    private fun missingViewMessage(id: Int): String {
        val resourceName = this.getResources().getResourceName(id)
        return "Missing required view with ID: $resourceName"
    }

    fun bindItem(item: SalePlanItem, onItemSelect: () -> Unit) {
        // Each call installs a new listener, which replaces the one from any earlier bind.
        this.setOnClickListener(ItemClickListener(onItemSelect))
        val descView = binding.descView
        val descText: String
        if (item.withoutDayLimit) {
            descText = ResourceUtils.getString2(
                PaymentStrings.iht_model_payment_desc_no_limit
            )
        } else {
            descText = ResourceUtils.getString2(
                PaymentStrings.iht_model_payment_desc_with_limit
            )
        }

        descView.setText(descText)
        binding.recommendView.setText(item.message)
        // The text is set even when blank, but the view is hidden for a null or blank message.
        binding.recommendView.setVisibility( if (!item.message.isNullOrBlank()) VISIBLE else GONE)
        // The coin line is hidden when coinCount is 0 or negative, but its text below is still
        // built.
        binding.coinDescView.setVisibility(if (item.coinCount > 0) VISIBLE else GONE)
        val coinCount = item.coinCount
        // The count becomes a bold span. It is then put into the coin format string wherever the
        // bold-param string appears, which works as the key in formatSpans.
        val spanBuilder = SpanBuilder()
        spanBuilder.append(coinCount.toString())
        spanBuilder.applyBold()
        val text = spanBuilder.text
        binding.coinDescView
            .setText(
                formatSpans(
                ResourceUtils.getString2(
                    PaymentStrings.iht_model_payment_coin_desc_format
                )
            ,
            mapOf(
                ResourceUtils.getString2(
                    PaymentStrings.iht_model_payment_desc_bold_param
                        )
                        to
                        text)
                )
        )
        val amountText = item.amount
        // A null or blank amount or symbol becomes empty. For example, symbol "$" and amount
        // "9.90" give "$9.90", and if both are missing the price text is empty.
        val price: String = if (amountText.isNullOrBlank()) "" else amountText
        val currencySymbol = item.currencySymbol
        val symbol: String = if (currencySymbol.isNullOrBlank()) "" else currencySymbol
        binding.priceView.setText(symbol + price)
        val originPrice = item.originAmount
        // The original price shows only if it is positive, the amount parses to a positive float
        // and the original is higher. For example, amount "9.90" with originAmount 19.9 shows it,
        // while amount "abc" parses to 0 and hides it.
        if (originPrice <= 0.0f) {
            binding.originPriceView.setVisibility(View.GONE)
        } else {
            val amount = if (amountText != null) amountText.toFloatOrNull() ?: 0.0f else 0.0f
            if (amount > 0.0f && originPrice > amount) {
                binding.originPriceView.setVisibility(View.VISIBLE)
                // The float is printed with its default string form, so an originAmount of 20
                // appears as "$20.0".
                binding.originPriceView.setText(symbol + originPrice)
            } else {
                binding.originPriceView.setVisibility(View.GONE)
            }
        }
    }
}
