/*
 * Shows a full-screen bottom-sheet chat for the current journey, listing messages from the
 * activity-scoped ChatViewModel and sending new text to the Firebase Realtime Database.
 * onViewCreated reads the customer and driver id from shared preferences, builds the ChatAdapter,
 * and wires the close button, send button, keyboard action and LiveData observers. sendMessage
 * reads the participants node under chats/<journey id> once and hands the text on to
 * ParticipantCheckCallback. onResume and onDestroyView keep the chat-screen flag, the chat_dot
 * preference and chat notifications in step, so none of them signals chat while this screen is
 * showing.
 */
package app.journey

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.gson.Gson
import com.evsatix.driver.R
import com.evsatix.driver.data.model.response.journey.Customer
import com.evsatix.driver.databinding.ChatLayoutBinding
import app.viewmodel.JourneyViewModel
import app.chat.ChatViewModel
import app.audio.AppPrefs
import app.chat.ChatErrorListener
import app.chat.ParticipantCheckCallback

class ChatFragment : HiltBottomSheetC() {
    lateinit var adapter: ChatAdapter
    /**
     * Scoped to the host activity, so the same instance and its message list are shared with that
     * activity's other fragments and outlive this sheet.
     */
    private val chatViewModel: ChatViewModel by activityViewModels() // Firebase Chat ViewModel
    private val sessionViewModel: JourneyViewModel by viewModels() // Session ViewModel
    var binding: ChatLayoutBinding? = null
    /**
     * Assigned in onViewCreated, and must be set before sendMessage runs because it is read there
     * as the sender id.
     */
    lateinit var currentUserId: String
    var customer: Customer? = null
    lateinit var sharedPreferencesUtil: AppPrefs

    companion object {
        /**
         * Cancels, by id, each notification this app is currently showing on the chat_updates
         * channel, and leaves notifications on other channels in place.
         */
        fun clearChatNotifications(context: Context) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.activeNotifications.forEach {
                if (it.notification.channelId == "chat_updates") {
                    manager.cancel(it.id)
                }
            }
        }
    }

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    /**
     * Only a fully empty field is skipped, so whitespace-only text is still sent. The push itself
     * is left to ParticipantCheckCallback, which gets the database reference, sender id and text,
     * and ChatErrorListener gets code 0 on cancel and 1 on failure.
     */
    fun sendMessage() {
        val text = binding!!.etCompose.text.toString()
        if (text.isNotEmpty()) {
            val viewModel = chatViewModel
            val journeyId = sessionViewModel.sharedPreferencesUtil.getStringOrDefault("chat_journey_id", "")
            val userId = currentUserId
            val currentUser = FirebaseAuth.getInstance().currentUser
            // Without a signed-in Firebase user, nothing is read or sent and the attempt is only
            // logged.
            if (currentUser != null && currentUser.uid != null) {
                Log.d("ChatViewModel", "sendNewMessage: $journeyId $userId $text")
                val reference = FirebaseDatabase.getInstance().getReference("chats/$journeyId")
                val query: Query = reference.child("participants")
                val task: Task<DataSnapshot> = query.get()
                // Check the participants before pushing the message
                task.addOnSuccessListener(ParticipantCheckCallback(viewModel, reference, userId, text))
                    .addOnCanceledListener(ChatErrorListener(viewModel, 0))
                    .addOnFailureListener(ChatErrorListener(viewModel, 1))
            } else {
                Log.e("ChatViewModel", "User not authenticated!")
            }
            // Runs as soon as the read has started, without waiting for it, and also on the
            // unauthenticated path. The text is already held by the callback, so clearing the
            // field does not change what is sent.
            binding!!.etCompose.text?.clear()
        }
    }

    // Utility to toggle empty state
    fun updateEmptyState(hasMessages: Boolean) {
        // Exactly one of the placeholder and the list is visible at any time.
        if (hasMessages) {
            binding!!.tvNoMessages.visibility = View.GONE
            binding!!.recyclerView.visibility = View.VISIBLE
        } else {
            binding!!.tvNoMessages.visibility = View.VISIBLE
            binding!!.recyclerView.visibility = View.GONE
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        binding = ChatLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Reverses onResume's chat-on flag and removes the observer added in onViewCreated, so each
     * view creation adds it once and each destruction removes it. The dot flag and chat
     * notifications are cleared again on the way out.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sharedPreferencesUtil.setChatScreenOn(false)
        sharedPreferencesUtil.sharedPreferences.edit().putBoolean("chat_dot", false).apply()
        val context = requireContext()
        clearChatNotifications(context);
        lifecycle.removeObserver(chatViewModel)
    }

    override fun onResume() {
        super.onResume()
        sharedPreferencesUtil.setChatScreenOn(true)
        sharedPreferencesUtil.sharedPreferences.edit().putBoolean("chat_dot", false).apply()
        val context = requireContext()
        clearChatNotifications(context);
        // Tells any receiver registered for the hide_dot action to hide its dot, alongside the
        // preference reset above.
        context.sendBroadcast(Intent("hide_dot"))
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to the full screen. The safe calls skip this when the
        // fragment has no dialog.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so it runs after the view is attached, when the BottomSheetDialog's
        // design_bottom_sheet container can be found and resized.
        view.post {
            (dialog as? BottomSheetDialog)?.let {
                val sheet = it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                if (sheet != null) {
                    val behavior = BottomSheetBehavior.from(sheet)

                    // set expanded sheet height to full screen
                    sheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    sheet.requestLayout()

                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // With the sheet expanded and skipCollapsed set, dragging down dismisses the
                    // sheet instead of stopping at a collapsed peek height.
                    behavior.skipCollapsed = true
                }
            }
        }
        // Let the chat view model follow the fragment lifecycle
        lifecycle.addObserver(chatViewModel)
        val auth = FirebaseAuth.getInstance()
        auth.currentUser
        // The customer is stored as JSON under ref_customer_id. Malformed JSON makes Gson throw,
        // and a null result leaves customer null, so the header below is formatted with a null
        // name.
        val customerDetails = (sessionViewModel.sharedPreferencesUtil.sharedPreferences.getString("ref_customer_id", "") ?: "").let { Gson().fromJson(it, Customer::class.java) }
        customer = customerDetails
        sessionViewModel.sharedPreferencesUtil.getStringOrDefault("chat_journey_id", "")

        binding!!.tvHeader.text = getString(R.string.chat_title_format, customer?.name)
        // The same driver id is given to ChatAdapter and is used as the sender id in sendMessage.
        currentUserId = sessionViewModel.sharedPreferencesUtil.getDriverId()

        // Initialize the adapter with the current user's ID
        adapter = ChatAdapter(currentUserId)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter
        // Dismisses first, then hides the keyboard through whichever view has focus. If no view
        // has focus, the window token passed is null.
        binding!!.relClose.setOnClickListener {
            dismiss()
            // hide the keyboard explicitly
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                requireActivity().currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }

        binding!!.sendButton.setOnClickListener(DismissClickListener(this, 1))

        // Observe messages
        chatViewModel.messages.observe(this, Observer { items ->
            adapter.setMessages(items)
            // Scrolls only for a non-empty list, because an empty one would give position -1. With
            // 5 messages it scrolls to position 4.
            if (items.isNotEmpty()) {
                binding!!.recyclerView.scrollToPosition(items.size - 1)
            }
            // Update the empty state based on the message list.
            updateEmptyState(items.isNotEmpty())
        })

        // observe participant check
        chatViewModel.participantCheck.observe(viewLifecycleOwner, Observer { ChatStateHandler(this, 1)(it) })
        // Delayed by 200 ms, so focus and the forced soft keyboard are requested after the
        // bottom-sheet setup posted above has had its turn.
        binding!!.etCompose.postDelayed({
            binding!!.etCompose.requestFocus()
            // Explicitly show the keyboard
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding!!.etCompose, InputMethodManager.SHOW_FORCED)
        }, 200)
        // The IME send action goes through EditorActionRouter kind 0, which calls sendMessage, the
        // same path the send button leads to.
        binding!!.etCompose.setOnEditorActionListener(EditorActionRouter(this, 0))
    }
}
