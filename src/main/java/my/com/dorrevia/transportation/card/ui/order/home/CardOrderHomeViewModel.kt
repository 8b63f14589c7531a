/*
 * Loads the card product and drives the quantity picker for the order home screen. rpcQueryProduct
 * fetches products on the injected dispatcher, and processProduct keeps the first product and
 * reads its quantity limits and JSON price quote from extendInfo. The outcome is posted to
 * queryProductState. increaseQuantity and decreaseQuantity then step a shared quantity within
 * those limits and publish a ProductPrice. No price is published until priceAttrs has been parsed,
 * so the query must succeed first.
 */
package my.com.dorrevia.transportation.card.ui.order.home

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.transportation.card.data.ICardOrderRepository
import my.com.dorrevia.transportation.card.ui.order.common.QueryProductState
import my.com.dorrevia.transportation.common.data.model.OrderPriceQuote
import my.com.dorrevia.transportation.common.data.model.Product
import my.com.dorrevia.transportation.common.data.source.remote.QueryProductRequest

const val EXTRA_PRICE_ATTRS = "priceAttrs"
const val EXTRA_MAX_QUANTITY = "maxQuantity"
const val EXTRA_MIN_QUANTITY = "minQuantity"

/**
 * # CardOrderHomeViewModel
 */
@HiltViewModel
class CardOrderHomeViewModel @VisibleForTesting constructor(
  private val repo: ICardOrderRepository,
  private val dispatcher: CoroutineDispatcher
) : ViewModel() {

  /**
   * Hilt uses this constructor, which runs repository calls on Dispatchers.IO. Tests can pass
   * their own dispatcher to the primary constructor instead.
   */
  @VisibleForTesting
  @Inject
  constructor(repo: ICardOrderRepository) : this(repo, Dispatchers.IO)

  private var quantity = 0L

  private var quantityMin: Long = 0L
  /**
   * These defaults mean no limits until a product supplies them.
   */
  private var quantityMax: Long = Long.MAX_VALUE

  var productCode : String? = null
  var priceAttrs: OrderPriceQuote? = null
  var product: Product? = null

  private val _queryProductState = MutableLiveData<QueryProductState<Product>>()

  val queryProductState: LiveData<QueryProductState<Product>>
    get() = _queryProductState

  private val _productPrice = MutableLiveData<ProductPrice>()

  val productPrice: LiveData<ProductPrice>
    get() = _productPrice

  private fun calculatePrice(quantity: Long) {
    val priceAttrs = priceAttrs ?: return
    // A zero quantity always disables the button and shows price 0, whatever the limits are.
    if (quantity == 0L) {
      _productPrice.value = ProductPrice(quantity = quantity, isDisableButton = true, price = 0)
    } else {
      // A missing discounted price counts as 0. For example, 1500 × 3 = 4500. A quantity outside
      // the limits still gets a price, but the button is disabled.
      val totalPrice = (priceAttrs.sellingPriceAfterDiscount?.value ?: 0L) * quantity
      _productPrice.value = ProductPrice(
        quantity = quantity,
        isDisableButton = quantity > quantityMax || quantity < quantityMin,
        price = totalPrice,
      )
    }
  }

  private fun processProduct(productList: List<Product>?): QueryProductState<Product> {
    if (!productList.isNullOrEmpty()) {
      val p = productList.first()
      productCode = productList.first().productCode
      product = p
      // The product and its code are stored even when this check or a later one returns Failure.
      if (p.extendInfo == null) {
        return QueryProductState.Failure(GeneralErrorState.UnknownError)
      }

      // A missing or non-numeric limit falls back to no limit. For example, maxQuantity "abc"
      // becomes Long.MAX_VALUE.
      val maxQuantity = p.extendInfo?.get(EXTRA_MAX_QUANTITY)?.toLongOrNull() ?: Long.MAX_VALUE
      quantityMax = maxQuantity
      quantityMin = p.extendInfo?.get(EXTRA_MIN_QUANTITY)?.toLongOrNull() ?: 0L

      // Success requires a non-empty priceAttrs entry that parses as OrderPriceQuote. A parse
      // exception is logged and turned into UnknownError.
      if (!p.extendInfo?.get(EXTRA_PRICE_ATTRS).isNullOrEmpty()) {
        return try {
          val json = p.extendInfo?.get(EXTRA_PRICE_ATTRS)!!
          priceAttrs = fromJson(json, OrderPriceQuote::class.java)
          QueryProductState.Success(p)
        } catch (e: Exception) {
          LogUtils.e(e, true)
          QueryProductState.Failure(GeneralErrorState.UnknownError)
        }
      }
      return QueryProductState.Failure(GeneralErrorState.UnknownError)
    }
    return QueryProductState.Failure(GeneralErrorState.UnknownError)
  }

  fun decreaseQuantity() {
    quantity -= 1
    // The value is clamped at quantityMin, so with a minimum of 1, a decrease from 1 stays at 1.
    // With the default minimum, it stops at 0.
    if (quantity < quantityMin) {
      quantity = quantityMin
    }
    calculatePrice(quantity)
  }

  fun increaseQuantity() {
    quantity += 1
    // The value is clamped at quantityMax, so once the maximum is reached, further increases
    // republish the same price.
    if (quantity > quantityMax) {
      quantity = quantityMax
    }
    calculatePrice(quantity)
  }

  fun rpcQueryProduct() {
    _queryProductState.value = QueryProductState.Loading
    val request = QueryProductRequest()
    request.serviceProviderCode = "BSPR00000098"
    viewModelScope.launch {
      try {
        val result = withContext(dispatcher) {
          repo.queryProduct(request).execute()
        }
        _queryProductState.value = processProduct(result.serviceProviderProductList)
      } catch (e: RpcApiException) {
        // Two specific status values map to the rate-limit and weak-connection states, and any
        // other RpcApiException becomes UnknownError. Exceptions of other types are not caught
        // here.
        val generalState = when (e.status) {
          "1002" -> QueryProductState.Failure(GeneralErrorState.RateLimit)
          "-7000" -> QueryProductState.Failure(GeneralErrorState.ConnectionWeak)
          else -> QueryProductState.Failure(GeneralErrorState.UnknownError)
        }
        _queryProductState.value = generalState
      }
    }
  }
}
