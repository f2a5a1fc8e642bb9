/*
 * Shows a dialog listing log entries that can be filtered by free-text search and by a horizontal
 * row of toggleable log levels; the filter state lives in LogsViewModel. The fragment wires views
 * to the view model: search text goes to setFilter and level taps go to toggleType. The observed
 * logs and items streams feed the two list adapters. The starting set of visible levels travels in
 * the arguments bundle from newInstance and is passed to addVisibleTypes after the observers are
 * registered. A settings menu sends, saves or clears logs, and a long press on an entry offers
 * copy and share.
 */
package com.lorrerel.view.main.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.base.BaseFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.core.logging.LogLevel
import com.lorrerel.core.logging.LogObject
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.binding.SearchListBinding
import com.lorrerel.utils.extension.addTextChangeListener
import com.lorrerel.utils.extension.applyDialogSize
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.copyToClipboard
import com.lorrerel.utils.extension.shareText
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.view.customViews.contextMenu.addItem
import com.lorrerel.view.customViews.contextMenu.showContextMenu
import org.koin.android.ext.android.getKoin

/**
 * Shared by newInstance, which writes the visible level list, and onViewCreated, which reads it
 * back.
 */
private const val BUNDLE_KEY_ACTIVE_LOGS = "BUNDLE_KEY_ACTIVE_LOGS"

internal class LogsFragment : BaseFragment() {
    /**
     * Read from AppSettings each time it is asked, so the logs setting decides fullscreen mode.
     */
    override fun isFullscreen(): Boolean = AppSettings.INSTANCE.isLogsEnabled()
    private val viewModel by lazy { scope.get<LogsViewModel>() }
    private val binding by autoClearedValue(SearchListBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run in onCreate, because a DialogFragment style only applies when set before the
        // dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_logs, container, false)

    override fun onDestroyView() {
        super.onDestroyView()

        // Tied to the view lifetime, matching the observers below that are registered with
        // viewLifecycleOwner.
        viewModel.clearSubscriptions()
    }

    override fun onStart() {
        super.onStart()

        // Sizing happens here because the dialog window exists once the fragment starts.
        dialog?.applyDialogSize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters must be attached before the observers below, which cast binding.list.adapter
        // and binding.types.adapter to concrete types.
        setupTypeList()
        setupLogsList()

        binding.edSearchView.addTextChangeListener { query ->
            viewModel.setFilter(query)
            // A non-empty query adds the clear icon at the right end, which the touch listener
            // below uses as a reset button.
            if (query.isNotEmpty()) {
                binding.edSearchView.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        viewContext,
                        R.drawable.ic_search
                    ),
                    null,
                    AppCompatResources.getDrawable(
                        viewContext,
                        R.drawable.ic_clear
                    ), null
                )
            }
            // An empty query leaves only the search icon, so there is no right drawable and a tap
            // cannot trigger a reset.
            if (query.isEmpty()) {
                binding.edSearchView.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        viewContext,
                        R.drawable.ic_search
                    ), null, null, null
                )
            }

        }

        val search = AppCompatResources.getDrawable(viewContext, R.drawable.ic_search)
        // Starts with no right drawable, matching the empty field.
        binding.edSearchView.setCompoundDrawablesWithIntrinsicBounds(search, null, null, null)
        // Tapping the clear icon on the right resets the search field
        binding.edSearchView.setOnTouchListener { _, event ->
            val right = binding.edSearchView.compoundDrawables[2]
            // compoundDrawables[2] is the right drawable. A release counts as a tap on it when x
            // is within its width of the right edge: with a width of 500 and a 48-wide icon, x
            // must be at least 452.
            if (
                event?.action == MotionEvent.ACTION_UP &&
                right != null &&
                (event.x >= binding.edSearchView.width - right.bounds.width())
            ) {
                binding.edSearchView.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        viewContext,
                        R.drawable.ic_search
                    ), null, null, null
                )
                // Clearing the text changes it, so the text listener should also run setFilter
                // with an empty query.
                binding.edSearchView.text?.clear()
            }
            // Returning false leaves the touch to the EditText, so cursor placement and focus
            // still work.
            false
        }

        binding.btnSettings.setOnClickListener {
            binding.btnSettings.showContextMenu {
                close()
                addItem(
                    R.id.id_context_menu_send_logs,
                    StringResources.getString(R.string.logs_send),
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_share
                    )
                ) {

                    // The activity goes in as a weak reference rather than a direct one.
                    viewModel.pressSendLogs(requireActivity().weakReference())
                }
                addItem(
                    R.id.id_context_menu_save_logs,
                    StringResources.getString(R.string.logs_save),
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_file_download
                    )
                ) {

                    viewModel.pressSaveLogs(requireActivity().weakReference())
                }
                addItem(
                    R.id.id_context_menu_clear_logs,
                    StringResources.getString(R.string.logs_clear),
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_remove
                    )
                ) {

                    // Unlike send and save, clearing needs no activity.
                    viewModel.pressClearLogs()
                }
            }
        }

        binding.btnBack.setOnClickListener {
            dismiss()
        }

        // An empty result shows the placeholder and hides the list, and a non-empty one does the
        // reverse.
        viewModel.logs.observe(viewLifecycleOwner) { items: List<LogObject> ->
            val adapter = binding.list.adapter as LongPressListAdapter
            binding.placeholder.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            binding.list.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            // The adapter's submitList takes the RecyclerView as well as the items.
            adapter.submitList(binding.list, items)
        }

        viewModel.items.observe(viewLifecycleOwner) { result ->
            val adapter = binding.types.adapter as PressListAdapter
            adapter.submitList(result)
        }

        // The value is read as Serializable; the safe cast and filterIsInstance drop anything that
        // is not a LogLevel. Missing arguments or a missing key give an empty list.
        val visibleLogsUpdates = arguments?.getSerializable(BUNDLE_KEY_ACTIVE_LOGS) as? List<*>
        viewModel.addVisibleTypes(visibleLogsUpdates?.filterIsInstance<LogLevel>() ?: emptyList())
    }

    private fun setupTypeList(): PressListAdapter {
        // Tapping a level chip toggles that level in the view model, which then republishes items
        // and logs.
        val adapter = PressListAdapter {
            viewModel.toggleType(it.type)
        }
        // Stable ids let the RecyclerView match rows across updates; the adapter must supply a
        // consistent id per item.
        adapter.setHasStableIds(true)

        // Fixed size tells the RecyclerView that content changes do not resize the view itself, so
        // it skips a relayout on each update.
        binding.types.setHasFixedSize(true)
        binding.types.layoutManager = LinearLayoutManager(viewContext, RecyclerView.HORIZONTAL, false)
        binding.types.adapter = adapter
        return adapter
    }

    private fun setupLogsList(): LongPressListAdapter {
        // The long-press callback gets the pressed row view, which anchors the menu, and its
        // LogObject, whose content is copied or shared.
        val adapter = LongPressListAdapter { view, item ->
            view.showContextMenu {
                close()
                addItem(
                    R.id.id_context_menu_copy,
                    StringResources.getString(R.string.logs_copy),
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_copy)
                ) {
                    requireContext().copyToClipboard(item.content)
                }
                addItem(
                    R.id.id_context_menu_share,
                    StringResources.getString(R.string.logs_share),
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_share)
                ) {
                    requireContext().shareText(item.content)
                }
            }
        }

        adapter.setHasStableIds(true)
        binding.list.setHasFixedSize(true)
        binding.list.layoutManager = LinearLayoutManager(viewContext, RecyclerView.VERTICAL, false)
        binding.list.adapter = adapter
        return adapter
    }

    companion object {
        /**
         * Defaults to every LogLevel. toList yields a serializable list, so bundleOf stores it as
         * a Serializable and getSerializable can read it back.
         */
        fun newInstance(visibleLogs: List<LogLevel> = LogLevel.values().toList()) =
            LogsFragment().apply {
                arguments = bundleOf(
                    BUNDLE_KEY_ACTIVE_LOGS to visibleLogs
                )
            }
    }
}
