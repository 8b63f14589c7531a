/*
 * Shows a searchable list of countries and their calling codes in Compose, hosted by an Activity
 * that returns the picked entry to its caller. The Activity reads a preselected code from its
 * intent and hands it to SelectCountryScreen. That screen loads the list once from
 * CallingCodeStorage for a type, falling back to a built-in default list. It filters the list by
 * the search text and shows either an empty-state screen or CallingListScreen. Each row's tap
 * travels back up through the callbacks to the Activity, which sets the name and code as its
 * result and finishes.
 */
package my.com.dorrevia.user.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.alibaba.fastjson.JSON
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.widget.BottomMenuBean
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.search.model.CSearch
import my.com.dorrevia.uikit_v2.search.model.rememberSearchBarState
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.CallingCodeStorage
import my.com.dorrevia.user.multilang.UserSearchPageI18n

/**
 * One tappable row: a circular flag, the country name and code as text, and a tick when selected
 * is true.
 */
@Composable
fun CallingCodeItem(
    item: BottomMenuBean,
    imageLoader: ImageLoader,
    selected: Boolean,
    onItemClick: (BottomMenuBean) -> Unit) {

    // The whole row is the click target, with no ripple, and it hands back the same bean it was
    // drawn from.
    Row(
        modifier = Modifier
            .clickableWithoutRipple {
                onItemClick(item)
            }
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // CountryItemImage shows the default circle, with the bean's countryFlag text on a
        // disabled-colour background, when the URL is empty or until the image has loaded.
        CountryItemImage(
            modifier = Modifier
                .clip(CircleShape)
                .size(32.dp),
            imageLoader = imageLoader,
            image = toValidString(item.countryFlagUrl),
            default = {
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(32.dp)
                        .background(cColor().tngdBackgroundDisabled),
                    contentAlignment = Alignment.Center) {
                    Text(
                        text = toValidString(item.countryFlag),
                        color = cColor().tngdTextLight,
                        style = cTextStyle().textLink,
                        textAlign = TextAlign.Companion.Center,
                    )
                }
            })

        // For example, countryName "Malaysia" and countryCode "60" give "Malaysia +60"; the plus
        // sign is added here, not read from the bean.
        val countryText = "${toValidString(item.countryName)} +${toValidString(item.countryCode)}"

        // weight(1f) takes all remaining width, which pushes the tick image to the end of the row.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            text = countryText,
            color = cColor().tngdTextStrong,
            style = cTextStyle().caption,
            )
        if(selected) {
            Image(
                painter = painterResource(id = R.drawable.arrow_selected_icon),
                contentDescription = "image description",
                contentScale = ContentScale.None
            )
        }
    }
}

/**
 * Keeps its own selection state, keyed on the callingCodes instance, so a new list (such as one
 * from a changed search filter) drops a tapped selection and recomputes it from selectedCode.
 */
@Composable
fun CallingListScreen(
    modifier: Modifier,
    callingCodes: List<BottomMenuBean>,
    selectedCode: String?,
    imageLoader: ImageLoader,
    onSelected: (BottomMenuBean) -> Unit) {
    // Preselect the entry matching the given code, otherwise the default entry
    val selectedItem = remember(callingCodes) { mutableStateOf(callingCodes.firstOrNull{
        // Matching is by countryCode only; if nothing matches and no entry has defaultFlag set,
        // the state holds null and no row shows a tick.
        it.countryCode == selectedCode
    } ?: callingCodes.firstOrNull() { it.defaultFlag }) }
    LazyColumn(modifier = modifier) {
        // Keys are name plus code, for example "Malaysia60"; LazyColumn requires them to be unique
        // within the list.
        itemsIndexed(callingCodes, key = { _, ben ->
            LogUtils.d("@@@ key is ${ben.countryName}${ben.countryCode}")
            "${ben.countryName}${ben.countryCode}" }) { _, bean ->
            val selected = bean.countryCode == selectedItem.value?.countryCode
            // The caller is notified before the local state changes, so the tick moves only after
            // onSelected returns.
            CallingCodeItem(bean, imageLoader, selected) {
                onSelected(it)
                selectedItem.value = it
            }
            val line = @Composable {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = cColor().tngdBorderMedium)
            }
            // The divider is drawn between rows and skipped after the element equal to the list's
            // last one.
            if (bean != callingCodes.last()) {
                line()
            }
        }
    }
}

/**
 * Shown in place of the list when a search of two or more characters matches nothing.
 */
@Composable
fun EmptyCallingCodeScreen(modifier: Modifier, i18n: UserSearchPageI18n) {
    Column(modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

            Image(
                painter = painterResource(id = R.drawable.user_not_found),
                contentDescription = "not fund",
            )
            Text(text = i18n.searchNoResultTitle,
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().subHeader,
                    textAlign = TextAlign.Companion.Center,
                )
            Text(text = i18n.searchNoResultDesc,
                color = cColor().tngdTextMedium,
                style = cTextStyle().body,
                textAlign = TextAlign.Companion.Center,
            )
    }
}

@Preview(showBackground = true)
@Composable
fun PreViewItem() {
    val bean = BottomMenuBean(
        "Malaysia", R.drawable.ic_flag_my,
        false, false, false,
        "60", "CN",
        "https://cdn-icons-png.flaticon.com/512/197/197582.png"
    )
    // Previews get no injection, so a plain loader is built from the preview context.
    val loader = ImageLoader.Builder(LocalContext.current).build()
    CallingCodeItem(bean, loader, true) {

    }
}

/**
 * type chooses which stored list is read and defaults to "LOGIN_CALLING_CODE"; selectedCode only
 * sets the initial tick.
 */
@Composable
fun SelectCountryScreen(
        modifier: Modifier,
        i18n: UserSearchPageI18n,
        type: String? = "LOGIN_CALLING_CODE",
        selectedCode: String? = null,
        imageLoader: ImageLoader,
        onSelected: (BottomMenuBean) -> Unit) {
    val storage = CallingCodeStorage()
    val callingCodeByType = storage.getCallingCodeByType(type)
    LogUtils.d("@@@ callingCodeByType: ${callingCodeByType}")
    // remember has no keys, so storage is read and parsed once while this screen stays composed; a
    // later change to type is not picked up.
    val collection = remember { useCache(storage, type) }
    val text = remember { mutableStateOf("") }
    // Filter by country name or calling code once at least two characters are typed
    val list = remember(text.value, collection) {
        // Matching is case-insensitive substring on name or code: "ma" matches "Malaysia" and "60"
        // matches "60"; a single character such as "6" still shows the whole collection.
        if(text.value.length >= 2) {
            collection.filter {
                (it.countryName?.toLowerCase(androidx.compose.ui.text.intl.Locale.Companion.current)?.contains(
                    text.value.toLowerCase(
                        androidx.compose.ui.text.intl.Locale.Companion.current)) == true) ||
                it.countryCode.toLowerCase(androidx.compose.ui.text.intl.Locale.Companion.current)
                    .contains(text.value.toLowerCase(
                        androidx.compose.ui.text.intl.Locale.Companion.current)) }
        } else {
            collection
        }
    }
    Column(modifier = modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Companion.Start) {
            // Each keystroke writes text.value, which recomputes list and recomposes the body
            // below.
            CSearch.SearchBar.WithCancelAction(
                { text.value = it },
                rememberSearchBarState(text.value, i18n.searchHint),
                style = CSearch.ColorStyle.DARK)
            // The empty screen needs both conditions, so with fewer than two characters an empty
            // collection falls through to an empty list instead.
            if(list.isEmpty() && text.value.length >= 2) {
                EmptyCallingCodeScreen(Modifier.fillMaxSize().padding(top = 32.dp), i18n)
            } else {
                CallingListScreen(Modifier.fillMaxSize(), list, selectedCode, imageLoader) { selected ->
                    onSelected(selected)
                }
            }
    }
}

/**
 * Loads a remote image into a circle and draws default when there is no URL or the load has not
 * succeeded.
 */
@Composable
fun CountryItemImage(
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    image: String, default: @Composable () -> Unit){
    val context = LocalContext.current
    // The request is rebuilt only when the URL changes; it decodes on the IO dispatcher with
    // memory and disk caching on, so scrolling back to a row can reuse the cached image.
    val request = remember(image) {
        ImageRequest.Builder(context)
            .data(image)
            .scale(coil.size.Scale.FILL)
            .dispatcher(Dispatchers.IO)
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()
    }
    // An empty URL skips the painter entirely, so no load is started and only the fallback is
    // drawn.
    if(image.isEmpty()) {
        default()
        return
    }
    // The painter goes through the injected loader, so that loader's caches and settings apply to
    // every flag.
    val painter = rememberAsyncImagePainter(request, imageLoader = imageLoader)
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = painter,
            contentDescription = "User Profile",
            modifier = Modifier.fillMaxSize().clip(CircleShape),
            contentScale = ContentScale.Inside
        )
        LogUtils.d("@@@ painter state is ${painter.state}")
        // Keep showing the fallback until the image has loaded
        if(painter.state !is AsyncImagePainter.State.Success) {
            default()
        }
    }
}

// Stored list for the type if present and non-empty, otherwise the default list
private fun useCache(
    store: CallingCodeStorage,
    type: String?,
): List<BottomMenuBean> {
    // Built first so the same default list is returned when nothing is stored, when the parsed
    // list is empty, and when reading or parsing throws.
    val defaultListForInternational = BottomMenuBean.getDefaultListForInternational()
    try {
        val callingCodeByType = store.getCallingCodeByType(type)
        val callingCodeListFromStore: List<BottomMenuBean>? = if (callingCodeByType != null) {
            // fastjson turns the stored JSON array string into BottomMenuBean objects.
            JSON.parseArray(
                callingCodeByType,
                BottomMenuBean::class.java,
            )
        } else {
            null
        }
        // A null parse result and an empty array are treated alike and fall through to the default
        // list.
        if (callingCodeListFromStore?.isNotEmpty() == true) {
            return callingCodeListFromStore
        }
        return defaultListForInternational
    } catch (_: Exception) {
    }
    return defaultListForInternational
}

/**
 * The searchable calling-code list. It opens on the code sent under "select_key" (the key the
 * country select is sent with) and returns the picked country under the keys
 * CountrySelectResultHandler reads.
 */
@AndroidEntryPoint
class UserSearchCallingCodeActivity : Hilt_UserSearchCallingCodeActivity() {

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects imageLoader during super.onCreate, so this call must come before setContent
        // uses the field.
        super.onCreate(savedInstanceState)
        // A missing extra gives null, in which case the list preselects the entry with defaultFlag
        // set.
        val selectedCode = intent.getStringExtra("select_key")
        setContent {
            SelectCountryScreen(
                modifier = Modifier,
                i18n = UserSearchPageI18n(),
                selectedCode = selectedCode,
                imageLoader = imageLoader
            ) { bean ->
                setResult(Activity.RESULT_OK, Intent().apply {
                    // Name and code are returned as separate string extras; the plus sign shown in
                    // the row is not included.
                    putExtra("selectCountryName", bean.countryName)
                    putExtra("selectCountryCode", bean.countryCode)
                })
                // Finishing right after setResult delivers RESULT_OK with these extras to the
                // caller, so the first tap ends the screen.
                finish()
            }
        }
    }
}
