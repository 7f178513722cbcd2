/*
 * Translates chat messages for the timeline and reports progress to the UI by posting
 * timelineTranslating and timelineTranslate, each carrying an anchor message. Requests take one of
 * two paths. A rush request waits in a pending set until one UI-thread runnable sends everything
 * waiting as a single batched request. Any other request gets its own request and is tracked until
 * its reply arrives. A grouped message fans out to its members, and each member reports with the
 * group message as its anchor. The in-flight lists, the batch list and the pending set are read
 * and changed from the UI thread only, since every server reply is moved there first.
 */
package com.lanmerex.language;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanmerex.TmExApp.netconfig.CatchException;
import com.lanmerex.bean.MessageObjectV2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.RestrictedLanguagesSelectActivity;

public class TimelineTranslateController extends BaseTranslateController {

	/**
	 * Batches that have been sent and await a reply. A reply for a batch that is no longer here,
	 * because cleanup cleared the list, is dropped.
	 */
	private final LinkedList<AggregationBatch> mLoadingAggregation = new LinkedList<>();

	/**
	 * Single requests that have been sent and await a reply.
	 */
	private final LinkedList<TranslationRequest> mLoadingTranslations = new LinkedList<>();
	/**
	 * Rush requests queued for the next run of mTranslateRunnable.
	 */
	private final HashSet<TranslationRequest> mPendingTranslation = new HashSet<>();

	/**
	 * Scratch list for requests whose message has no messageOwner. They are reported as done
	 * without being translated, and the list is emptied within the same run.
	 */
	private final LinkedList<TranslationRequest> mTempHandler = new LinkedList<>();
	/**
	 * Target language of the next batch, taken from the rush request that scheduled the runnable.
	 * Later callers only add to the queue, so the whole batch uses the first caller's language.
	 */
	private String mPendingToLang;

	/**
	 * Keeps to one scheduled run at a time. It resets only at the end of the runnable.
	 */
	private boolean mWaitCall = false;

	private final Runnable mTranslateRunnable;

	public TimelineTranslateController(int account, @NonNull TranslateServer translateServer, @NonNull TranslateConfig config) {
		super(account, translateServer, config);

		// Drains mPendingTranslation. With no target language it only reports each request as
		// done. Otherwise it builds one request whose text list joins every message's pieces in
		// iteration order.
		mTranslateRunnable = () -> {
			if (TextUtils.isEmpty(mPendingToLang)) {
				HashSet<TranslationRequest> mPendingTranslationClone;
				try {
					// Copies the set before it is cleared, so the loop below walks a snapshot.
					mPendingTranslationClone = (HashSet<TranslationRequest>) mPendingTranslation.clone();
				} catch (Throwable ignored) {
					mPendingTranslationClone = new HashSet<>(mPendingTranslation);
				}
				mPendingTranslation.clear();
				for (TranslationRequest request : mPendingTranslationClone) {
					getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslate, request.anchor);
				}
			} else {
				if (!mPendingTranslation.isEmpty()) {
					TLRPC.TL_messages_translateText reqMulti = new TLRPC.TL_messages_translateText();
					AggregationBatch batch = new AggregationBatch();
					for (TranslationRequest message : mPendingTranslation) {
						MessageObject msg = message.message;
						TLRPC.Message tmsg = msg.messageOwner;
						if (tmsg == null) {
							mTempHandler.add(message);
							continue;
						}

						ArrayList<TLRPC.TL_textWithEntities> entities = MessageTranslateContentReqBuildHelp.INSTANCE.buildTranslatableContent(msg);

						// Runs once per request with its slice of the reply, or with null on
						// failure. A null or unapplied result leaves the anchor showing
						// timelineTranslating. Clearing callback afterwards keeps the failure pass
						// from running the same request twice.
						message.callback = (result, toLang) -> {
							if (result != null) {
								boolean b = MessageTranslateContentReqBuildHelp.INSTANCE.applyTranslation(message.message, result);
								if (b) {
									tmsg.translatedToLanguage = toLang;
									tmsg.translatedTextFlag = 0;
									getMessagesStorage().updateMessageCustomParams(message.mId1, tmsg);
									getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslate, message.anchor);
								} else {
									getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslating, message.anchor);
								}
							} else {
								getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslating, message.anchor);
							}
							message.callback = null;
							message.resultCount = 0;
						};
						// Records how many reply entries belong to this message. For example, two
						// requests with 2 and 1 pieces send texts [a1, a2, b1]; the first takes
						// reply entries 0 and 1, the second takes entry 2.
						message.resultCount = entities.size();
						reqMulti.text.addAll(entities);
						batch.add(message);
					}

					mLoadingAggregation.add(batch);

					mPendingTranslation.clear();
					if (!mTempHandler.isEmpty()) {
						for (TranslationRequest message : mTempHandler) {
							getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslate, message.anchor);
						}
						mTempHandler.clear();
					}

					// Set after the loop but before sending. The reply handler also reads
					// reqMulti.to_lang, which is safe because mPendingToLang is nulled at the end
					// of this runnable.
					reqMulti.to_lang = mPendingToLang;

					// The handle is kept so cleanup can cancel the batch.
					batch.requestHandle = mParentServer.translate(reqMulti, true, (result, error) -> AndroidUtilities.runOnUIThread(() -> {
						if (!mLoadingAggregation.contains(batch)) {
							return;
						}
						mLoadingAggregation.remove(batch);

						if (error != null && "TO_LANG_INVALID".equals(error.text)) {
							NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.showBulletin, 1, LocaleController.getString("TranslationFailedAlert2", R.string.TranslationFailedAlert2));
							for (TranslationRequest request : batch.requests) {
								if (request.callback != null) {
									request.callback.run(null, reqMulti.to_lang);
								}
							}
						} else {
							LinkedList<TranslationRequest> resultTag = new LinkedList<>();
							if (result instanceof TLRPC.TL_messages_translateResult) {
								TLRPC.TL_messages_translateResult res = (TLRPC.TL_messages_translateResult) result;
								// Slicing by resultCount is correct only if the reply has exactly
								// one entry per text sent, so any other size fails the whole
								// batch.
								if (res.result != null && res.result.size() == reqMulti.text.size()) {
									try {
										int index = 0;
										for (TranslationRequest request : batch.requests) {
											if (request.callback != null) {
												int count = request.resultCount;
												ArrayList<TLRPC.TL_textWithEntities> results = new ArrayList<>();
												for (int i = 0; i < count; i++) {
													results.add(res.result.get(index++));
												}
												request.callback.run(results, reqMulti.to_lang);
											}
										}
									} catch (Throwable e) {
										FirebaseCrashlytics.getInstance().recordException(new CatchException("timelinetranslate-" + e, e));
										resultTag.addAll(batch.requests);
									}
								} else {
									resultTag.addAll(batch.requests);
								}
							} else {
								resultTag.addAll(batch.requests);
							}

							if (!resultTag.isEmpty()) {
								for (TranslationRequest request : resultTag) {
									if (request.callback != null) {
										request.callback.run(null, reqMulti.to_lang);
									}
								}
								NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.showBulletin, 1, LocaleController.getString("TranslationFailedAlert2", R.string.TranslationFailedAlert2));
							}
						}
					}));
				}
			}

			// Reset even when nothing was pending, so the next rush request schedules a new run.
			mWaitCall = false;
			mPendingToLang = null;
		};
	}

	/**
	 * Fans out a non-empty group, then skips a message that is disabled, already in flight, or
	 * already translated to currentLang. A rush request joins the batch queue; any other request
	 * is sent at once for this message alone.
	 */
	private void checkTranslation(MessageObject messageObject, MessageObject anchor, String currentLang, boolean rush, boolean multi) {
		if (multi) {
			if (messageObject instanceof MessageObjectV2) {
				MessageObjectV2 mm = (MessageObjectV2) messageObject;
				if (!mm.getGroupList().isEmpty()) {
					for (MessageObject msg : mm.getGroupList()) {
						checkTranslation(msg, messageObject, currentLang, rush, false);
					}
					return;
				}
			}
		}

		// The multi flag is not passed on, so a message without a group is checked on its own.
		if (!isEnableTranslate(messageObject, currentLang)) {
			return;
		}

		TranslationRequest message = new TranslationRequest(messageObject, anchor);
		// The request is built fresh, so this lookup matches an in-flight one only through
		// KeyOfDetector equality on the key given to its constructor.
		if (isTranslating(message)) {
			return;
		}

		// Already translated to the target: reported as done without a request.
		if (messageObject.isTranslated() && currentLang.equals(messageObject.messageOwner.translatedToLanguage)) {
			getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslate, anchor);
			return;
		}

		if (rush) {
			mPendingTranslation.add(message);
			getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslating, anchor);

			if (!mWaitCall) {
				mWaitCall = true;
				mPendingToLang = currentLang;
				AndroidUtilities.runOnUIThread(mTranslateRunnable);
			}
			return;
		}

		TLRPC.TL_textWithEntities we = new TLRPC.TL_textWithEntities();
		we.text = messageObject.messageOwner.message;
		we.entities = messageObject.messageOwner.entities;

		TLRPC.TL_messages_translateText req = new TLRPC.TL_messages_translateText();
		// Request flag bit, applied unchanged.
		req.flags |= 2;
		req.peer = getMessagesController().getInputPeer(message.mId1);
		req.id.add(message.mId2);
		req.to_lang = currentLang;
		req.text.add(we);

		mLoadingTranslations.add(message);
		NotificationCenter.getInstance(currentAccount).postNotificationName(
				NotificationCenter.timelineTranslating,
				anchor
		);

		message.requestId = mParentServer.translate(req, (result, error) -> AndroidUtilities.runOnUIThread(() -> {
			// Ignores replies that arrive after cleanup removed this request.
			if (!mLoadingTranslations.contains(message)) {
				return;
			}
			mLoadingTranslations.remove(message);

			// Applies the translation only when the reply has a first entry with text. Any other
			// error except TO_LANG_INVALID posts nothing, and the request is simply removed from
			// the in-flight list.
			if (result instanceof TLRPC.TL_messages_translateResult
					&& !((TLRPC.TL_messages_translateResult) result).result.isEmpty()
					&& ((TLRPC.TL_messages_translateResult) result).result.get(0) != null
					&& ((TLRPC.TL_messages_translateResult) result).result.get(0).text != null) {
				boolean b = MessageTranslateContentReqBuildHelp.INSTANCE.applyTranslation(messageObject, ((TLRPC.TL_messages_translateResult) result).result);
				if (b) {
					messageObject.messageOwner.translatedToLanguage = currentLang;
					messageObject.messageOwner.translatedTextFlag = 0;

					getMessagesStorage().updateMessageCustomParams(message.mId1, messageObject.messageOwner);
					getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslate, anchor);
				} else {
					getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslating, anchor);
				}
				return;
			}

			if (error != null && "TO_LANG_INVALID".equals(error.text)) {
				getNotificationCenter().postNotificationName(NotificationCenter.timelineTranslating, anchor);
				NotificationCenter.getGlobalInstance().postNotificationName(
						NotificationCenter.showBulletin,
						1,
						LocaleController.getString("TranslationFailedAlert2", R.string.TranslationFailedAlert2)
				);
			}
		}));
	}

	/**
	 * Looks for the request in each place it may be waiting: single in flight, queued for a batch,
	 * or inside a sent batch.
	 */
	private boolean isTranslating(TranslationRequest message) {
		if (mLoadingTranslations.contains(message) || mPendingTranslation.contains(message)) {
			return true;
		}

		for (AggregationBatch batch : mLoadingAggregation) {
			if (batch.contains2(message)) {
				return true;
			}
		}

		return false;
	}

	private boolean isTranslatingInner(MessageObject messageObject) {
		if (messageObject != null) {
			TranslationRequest m = new TranslationRequest(messageObject, null);
			return isTranslating(m);
		}
		return false;
	}

	/**
	 * Does nothing for the given dialog. Only cleanup cancels requests.
	 */
	@Override
	public void cancelTranslations(long did) {
		// nothing
	}

	@Override
	public void cleanup() {
		mPendingTranslation.clear();
		for (TranslationRequest request : mLoadingTranslations) {
			mParentServer.cancelTranslate(request.requestId);
		}
		mLoadingTranslations.clear();

		for (AggregationBatch batch : mLoadingAggregation) {
			mParentServer.cancelTranslate(batch.requestHandle);
		}
		mLoadingAggregation.clear();
	}

	/**
	 * Sends the request at once rather than batching it, using the current target language.
	 */
	public void checkTranslation(MessageObject messageObject) {
		checkTranslation(messageObject, messageObject, TranslateServer.getToLanguage(), false, true);
	}

	/**
	 * pending selects the batched rush path.
	 */
	public void checkTranslation(MessageObject messageObject, boolean pending) {
		checkTranslation(messageObject, messageObject, TranslateServer.getToLanguage(), pending, true);
	}

	public boolean isEnableTranslate(MessageObject messageObject) {
		return isEnableTranslate(messageObject, TranslateServer.getToLanguage());
	}

	public boolean isEnableTranslate(MessageObject messageObject, String currentLang) {
		return isEnableTranslate(messageObject, currentLang, true);
	}

	/**
	 * A group is enabled if any member is. If none is, the group message itself is checked. A
	 * message qualifies when TranslateServer allows it, it is not a poll, and its original
	 * language is neither restricted nor already the target.
	 */
	public boolean isEnableTranslate(MessageObject messageObject, String currentLang, boolean multi) {
		if (multi) {
			if (messageObject instanceof MessageObjectV2) {
				MessageObjectV2 mm = (MessageObjectV2) messageObject;
				if (!mm.getGroupList().isEmpty()) {
					for (MessageObject msg : mm.getGroupList()) {
						boolean tag = isEnableTranslate(msg, currentLang, false);
						if (tag) {
							return true;
						}
					}
				}
			}
		}

		boolean isTranslatableOutOwner = TranslateServer.isTranslatableOutOwner(messageObject);
		return isTranslatableOutOwner
				&& (messageObject.type != MessageObject.TYPE_POLL)
				&& !RestrictedLanguagesSelectActivity.getRestrictedLanguages().contains(messageObject.messageOwner.originalLanguage)
				&& !TextUtils.equals(messageObject.messageOwner.originalLanguage, currentLang);
	}

	/**
	 * A group counts as in flight while any member is. An empty group is checked as a single
	 * message.
	 */
	public boolean isTranslating(MessageObject messageObject) {
		if (messageObject instanceof MessageObjectV2) {
			MessageObjectV2 mm = (MessageObjectV2) messageObject;
			if (!mm.getGroupList().isEmpty()) {
				boolean flag = false;
				for (MessageObject msg : mm.getGroupList()) {
					boolean tmp = isTranslatingInner(msg);
					if (tmp) {
						flag = true;
						break;
					}
				}

				return flag;
			}
		}
		return isTranslatingInner(messageObject);
	}

	/**
	 * One message in flight, plus the anchor whose view is notified. callback and resultCount are
	 * used only on the batch path.
	 */
	private static class TranslationRequest extends KeyOfDetector {
		final MessageObject message;
		final MessageObject anchor;
		int requestId;
		Utilities.Callback2<ArrayList<TLRPC.TL_textWithEntities>, String> callback;
		int resultCount = 0;

		public TranslationRequest(@NonNull MessageObject message, MessageObject anchor) {
			// The key comes from the dialog id and message id, so requests for the same message
			// compare equal whatever their anchor.
			super(message.getDialogId(), message.getId(), 2);
			this.message = message;
			if (anchor == null) {
				// only this
				this.anchor = message;
			} else {
				this.anchor = anchor;
			}
		}
	}

	private static class AggregationBatch {
		// 聚合请求
		// 同一批发送的消息，由于需要通过顺序对应返回的响应内容分别对消息进行处理
		// 所以需要保证发送的请求内容于此相同
		private final LinkedHashSet<TranslationRequest> requests = new LinkedHashSet<>();

		/**
		 * Handle returned by the batched translate call. It is 0 until that call returns and is
		 * used only by cleanup for cancelling.
		 */
		int requestHandle = 0;

		void add(TranslationRequest request) {
			requests.add(request);
		}

		/**
		 * Used by isTranslating to treat messages in a sent batch as still translating.
		 */
		boolean contains2(TranslationRequest request) {
			return requests.contains(request);
		}

	}
}
