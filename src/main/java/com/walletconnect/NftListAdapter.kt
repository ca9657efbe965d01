/*
 * Binds paged NFT records into grid cells. A PagingDataAdapter diffs pages by mint, inflates one
 * data-binding item per holder and, on bind, gives the layout the view model, the record and the
 * shared SelectedNftHolder. The cell image is either a bundled scam icon or the record's image
 * URL, both with 8dp rounded corners. The square icon is sized so that two cells fit across the
 * screen. The scam flag is copied into a companion field only when holders are created, so
 * showScamMarks has to be set before the list inflates its cells.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zendetor.api.infrastructure.db.table.NftInfo
import com.zendetor.gui.R

class NftListAdapter(
    val viewModel: NftListViewModel,
) : PagingDataAdapter<NftInfo, NftListAdapter.NftViewHolder>(diffCallback)
{

    companion object {
        /**
         * Two rows are the same NFT when their mint matches. A changed field with the same mint
         * rebinds the row in place instead of animating a move.
         */
        val diffCallback = object : DiffUtil.ItemCallback<NftInfo>() {
            override fun areItemsTheSame(oldItem: NftInfo, newItem: NftInfo): Boolean =
                oldItem.mint == newItem.mint

            override fun areContentsTheSame(oldItem: NftInfo, newItem: NftInfo): Boolean =
                oldItem == newItem
        }
    }

    /**
    show nft scam marks
     */
    var showScamMarks: Boolean = false;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NftViewHolder {
        // Bind reads this companion field, not showScamMarks. A later change to showScamMarks
        // takes effect only once another holder is created.
        NftViewHolder.showScam = showScamMarks;
        val binding = WalletNftItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NftViewHolder(binding);
    }

    override fun onBindViewHolder(holder: NftViewHolder, position: Int) {
        // Paging placeholders come back as null, and in that case the cell keeps whatever it last
        // showed.
        val nftInfo = getItem(position) ?: return

        holder.binding.setNftViewModel(viewModel)
        holder.binding.setNftInfo(nftInfo);
        val nftHolder = SelectedNftHolder;
        // Every bind overwrites the single SelectedNftHolder with this row's name and record, so
        // after a layout pass it holds the last bound item.
        SelectedNftHolder.pendingMessage = nftInfo.nftName
        SelectedNftHolder.nftInfo = nftInfo;
        holder.binding.setWalletInfo(nftHolder);
        // The local warning icon replaces the remote image only when marks are enabled and the
        // record reports itself as a scam.
        if (NftViewHolder.showScam && nftInfo.isScamNFT()) {
            holder.binding.imageIcon.let { view ->
                val icon = R.drawable.pn_ic_nft_scam
                val imageLoader = Coil.imageLoader(view.context)
                val builder = ImageRequest.Builder(view.context).apply {
                    transformations(RoundedCornersTransformation(ConvertUtils.dp2px(8f).toFloat()))
                }
                PlaceholderImageLoader.load(builder, icon, view, imageLoader)
            }
        } else {
            holder.binding.imageIcon.let { view ->
                val imageUrl = nftInfo.image
                val imageLoader = Coil.imageLoader(view.context)
                val builder = ImageRequest.Builder(view.context).apply {
                    placeholder(R.drawable.pn_nft_loading)
                    error(R.drawable.pn_nft_loading_error)
                    transformations(RoundedCornersTransformation(ConvertUtils.dp2px(8f).toFloat()))
                }
                CoilImageLoader.loadImage(builder, imageUrl, view, imageLoader)
            }
        }
        // Flushes the bindings now so the row shows its data in this pass instead of on the next
        // frame.
        holder.binding.executePendingBindings()

        holder.binding.imageIcon.layoutParams.let {
            // Example: screen 1080px gives 540. A left margin of 8 subtracts 16, left padding of 4
            // subtracts 8, and 10dp at density 3 subtracts 30, leaving a 486px square.
            val width = holder.screenWidth.value / 2
            val offset = ((holder.binding.rootLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) * 2
            val offsetB = holder.binding.rootLayout.paddingLeft * 2
            val realWidth = width - offset - offsetB - ConvertUtils.dp2px(10f)
            it.height = realWidth;
            it.width = realWidth;
        }

    }

    class NftViewHolder(val binding: WalletNftItemBinding) : RecyclerView.ViewHolder(binding.root){
        /**
         * Screen width is read once per holder, on its first bind.
         */
        val screenWidth = lazy { ScreenUtils.getAppScreenWidth() }

        companion object {
            var showScam = false;
        }
    }
}
