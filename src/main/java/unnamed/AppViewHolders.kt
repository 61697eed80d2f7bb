package unnamed

import androidx.recyclerview.widget.RecyclerView
import solmenia.app.tvremote.model.SonyApp

// The row holders of TvAppAdapter. A tap on an app row launches it, a tap on its star toggles the
// favourite; both hand the row's position to the adapter's listeners.

private fun RecyclerView.ViewHolder.listenTo(adapter: TvAppAdapter, binding: ItemAppBinding) {
    binding.root.setOnClickListener { adapter.clickListener.invoke(bindingAdapterPosition) }
    binding.favoriteView.setOnClickListener { adapter.favoriteListener.invoke(bindingAdapterPosition) }
}

/** A section header. */
class TextViewHolder(@JvmField val binding: ItemAppTitleBinding) : RecyclerView.ViewHolder(binding.root)

/** A native ad row. */
class NativeAdViewHolder(@JvmField val adBinding: MaxNativeAdBinding) : RecyclerView.ViewHolder(adBinding.root)

class RokuViewHolder(adapter: TvAppAdapter, @JvmField val binding: RokuItemBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField val viewModel = AppItemViewModel()

    init {
        listenTo(adapter, binding)
    }
}

class SsViewHolder(adapter: TvAppAdapter, @JvmField val binding: ItemAppBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField val viewModel = AppItemViewModel()

    init {
        listenTo(adapter, binding)
    }
}

class LgViewHolder(adapter: TvAppAdapter, @JvmField val binding: ItemAppBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField val viewModel = AppItemViewModel()

    init {
        listenTo(adapter, binding)
    }
}

class FireTvViewHolder(adapter: TvAppAdapter, @JvmField val binding: ItemAppBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField val viewModel = AppItemViewModel()

    init {
        listenTo(adapter, binding)
    }
}

class VizioViewHolder(adapter: TvAppAdapter, @JvmField val binding: ItemAppBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField val viewModel = AppItemViewModel()

    init {
        listenTo(adapter, binding)
    }
}

class AndroidTvViewHolder(adapter: TvAppAdapter, @JvmField val binding: ItemAppBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField val viewModel = AppItemViewModel()

    init {
        listenTo(adapter, binding)
    }
}

class SonyViewHolder(adapter: TvAppAdapter, @JvmField val binding: ItemSonyBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField val viewModel = AppItemViewModel()

    init {
        listenTo(adapter, binding)
    }

    /** The title on a placeholder of the adapter's colours (name length mod 10), and the star. */
    fun bind(app: SonyApp) {
        viewModel.title.value = app.title
        viewModel.hasIcon.value = false
        viewModel.fallbackIcon.value = 2131099678 + app.title.length % 10
        viewModel.favoriteIcon.value = if (app.isFavorite) 2131689791 else 2131689790
        binding.setViewModel(viewModel)
    }
}
