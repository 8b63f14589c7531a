/*
 * Binds a RecyclerView list of VehicleColour entries into two kinds of row, chosen by each entry's
 * colourType value. Solid rows draw an oval fill over a 1dp grey ring and show a translated name.
 * They also show the selection indicator when the entry equals selectedData, and report taps with
 * the position and item. Gradient rows draw an oval linear gradient, show the raw name and an
 * arrow, and report taps as the other-colour choice. Both kinds of tap go to the listener.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ext.toVisibility
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.transportation.databinding.TransportationItemLprColourSelectionBinding

/**
 * selectedData is compared with == against each entry, so VehicleColour's equals decides which
 * solid row is marked, and null marks none.
 */
internal class VehicleColourAdapter(
    private var datas: List<VehicleColour>,
    private var selectedData: VehicleColour? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taps are dropped without effect while this is null.
     */
    var listener: LprAddVehicleColorSelectionFragment.AdapterListener? = null

    private fun onColorSelected(
        position: Int,
        item: VehicleColour
    ) {
        listener?.onColorSelected(position, item)
    }

    private fun onOtherColorSelected() {
        listener?.onOtherColourSelected()
    }

    /**
     * Builds the key from the raw name, so RED becomes LPR_PARKING.COLOR_RED, and also passes the
     * raw name to translate.
     */
    private fun translateColor(value: String) =
        "LPR_PARKING.COLOR_${value}".translate(value)

    override fun getItemCount() = datas.size

    /**
     * The view type is the entry's ColourType value, and onCreateViewHolder maps it back to a
     * holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return datas[position].colourType.value
    }

    /**
     * Both branches inflate the same layout. Only the holder class differs, and that class picks
     * the branch in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ColourType.SOLID.value -> {
                val binding =
                    TransportationItemLprColourSelectionBinding.inflate(inflater, parent, false)
                SolidViewHolder(binding)
            }
            ColourType.GRADIENT.value -> {
                val binding =
                    TransportationItemLprColourSelectionBinding.inflate(inflater, parent, false)
                GradientViewHolder(binding)
            }
            else -> {
                // Any other type value is logged and then thrown, so no row is created for it.
                LogUtils.e(Exception("Unhandled type"), true)
                throw Exception("Unhandled type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = datas[position]
        when (holder) {
            is SolidViewHolder -> {

                //draw solid color
                val colorDrawable = ShapeDrawable(OvalShape())
                // A missing solidColour falls back to black.
                colorDrawable.paint.color = data.solidColour ?: Color.BLACK
                colorDrawable.setBounds(0, 0, 20, 20)
                colorDrawable.paint.style = Paint.Style.FILL

                //draw border
                val bgDrawable = ShapeDrawable(OvalShape())
                bgDrawable.paint.color =
                    ContextCompat.getColor(holder.itemView.context, R.color.tngd_E4E7EA)
                bgDrawable.paint.style = Paint.Style.STROKE
                bgDrawable.paint.strokeWidth = TngDensityUtil.dp2px(1).toFloat()

                // The swatch lives in the background, so the image is cleared to leave only the
                // layered ring and fill visible.
                holder.binding.ivColour.setImageDrawable(null)
                // The stroked ring is the first layer and the fill is drawn on top of it.
                holder.binding.ivColour.background = LayerDrawable(arrayOf(bgDrawable, colorDrawable))
                holder.binding.tvTitle.text = translateColor(data.name)
                holder.binding.ivSelectedIndicator.visibility = (data == selectedData).toVisibility()
                holder.binding.ivSelectedIndicator.setImageResource(my.com.dorrevia.ewallet.library.ui.R.drawable.sharp)

                // The position passed to the listener is the one captured at bind time.
                ViewUtils.onThrottleClick(holder.binding.root) {
                    onColorSelected(position, data)
                }
            }
            is GradientViewHolder -> {
                // With no gradientInfo, the image is left as it was.
                data.gradientInfo?.let { gradientInfo ->
                    //draw gradient color
                    val gradientDrawable = GradientDrawable()
                    gradientDrawable.setBounds(0, 0, 20, 20)
                    gradientDrawable.shape = GradientDrawable.OVAL
                    gradientDrawable.colors =
                        intArrayOf(gradientInfo.startColor, gradientInfo.endColor)
                    gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                    gradientDrawable.orientation =
                        GradientDrawable.Orientation.LEFT_RIGHT
                    gradientDrawable.setStroke(
                        TngDensityUtil.dp2px(1),
                        ContextCompat.getColor(holder.itemView.context, R.color.tngd_E4E7EA)
                    )
                    holder.binding.ivColour.setImageDrawable(gradientDrawable)
                    holder.binding.ivColour.background = null
                }

                // This runs for every gradient row. It replaces the background that the block
                // above cleared with an oval of solidColour, which is transparent when that is
                // null.
                val colorDrawable = ShapeDrawable(OvalShape())
                colorDrawable.paint.color = data.solidColour ?: Color.TRANSPARENT
                colorDrawable.setBounds(0, 0, 20, 20)


                holder.binding.ivColour.background = colorDrawable
                // Unlike solid rows, the name is shown without translation.
                holder.binding.tvTitle.text = data.name
                // The indicator is always visible on this row and shows an arrow instead of the
                // selection image.
                holder.binding.ivSelectedIndicator.visibility = true.toVisibility()
                holder.binding.ivSelectedIndicator.setImageResource(R.drawable.common_ic_arrow_right_dark)

                // No position or item is passed, so every gradient row reports the same
                // other-colour choice.
                ViewUtils.onThrottleClick(holder.binding.root) {
                    onOtherColorSelected()
                }
            }
        }
    }
}
