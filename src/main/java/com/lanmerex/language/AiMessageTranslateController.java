/*
 * Runs one AI message translation at a time for an account and reports the results through
 * NotificationCenter. checkTranslation resets the other controllers' translations for the message,
 * then either re-announces a stored AI translation or builds a MessageTranslateText request.
 * translate records a token in mLoadingTranslation, wraps the caller's delegate in
 * mPendingDelegate and hands the request to the AiTranslateRequester. The wrapped delegate runs
 * only while its token is still current, so cleanup, cancelTranslations or a newer translate call
 * turn any late reply into a no-op.
 */
package com.lanmerex.language;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanmerex.config.AppConfig;
import com.lanmerex.config.data.SupportTranslator;

import java.util.Objects;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import aitranslate.AiTranslateRequester;

import translation.LoadingDialog;
import translation.TranslateRequest;

public class AiMessageTranslateController extends BaseTranslateController implements TranslateConfig{
    /**
     * Stored in translatedTextFlag to mark a message as translated by this controller, and also
     * passed as the flag to the requester.
     */
    public static final int TRANSLATE_FLAG=1;

    public AiMessageTranslateController(int currentAccount, @NonNull TranslateServer parentServer, @NonNull TranslateConfig mParent) {
        super(currentAccount, parentServer, mParent);
        mTranslator.setCallback(new AiTranslateCallback(this));
    }

    /**
     * Cancellation token shared by cancelTranslate, the requester's cancel calls and the
     * KeyOfDetector built for each message.
     */
    private static final int TOKEN_CODE = 0;
    final AiTranslateRequester mTranslator=new AiTranslateRequester("/ai/correct",TRANSLATE_FLAG);
    /**
     * Current request token: a KeyOfDetector for message requests or a plain Object otherwise, and
     * null when idle.
     */
    Object mLoadingTranslation=null;
    RequestDelegate mPendingDelegate=null;

    LoadingDialog loadingDialog=null;

    /**
     * Only TOKEN_CODE triggers cleanup; any other flag is ignored.
     */
    public void cancelTranslate(int flag) {
        if(flag==TOKEN_CODE){
            cleanup();
        }
    }

    @Override
    public void cancelTranslations(long dialogId) {
        // Only message-keyed requests in that dialog are cancelled, and a plain Object token never
        // matches.
        if(mLoadingTranslation!=null&&mLoadingTranslation instanceof KeyOfDetector&&((KeyOfDetector) mLoadingTranslation).mId1==dialogId){
            if(loadingDialog!=null){
                loadingDialog.dismiss();
            }
            mTranslator.cancel(TOKEN_CODE);
            mLoadingTranslation=null;
        }
    }

    public void checkTranslation(MessageObject msgObj,  String toLang) {
        checkTranslation(msgObj,msgObj,toLang);
    }

    public void checkTranslation(MessageObject msgObj, MessageObject finalMsgObj, String toLang) {
        // A request already in flight blocks a new one here rather than being replaced, even
        // though translate itself would cancel the old one.
        if(isTranslating()){
            return;
        }
        if(msgObj==null||msgObj.messageOwner==null){
            return;
        }
        if(!TranslateServer.isTranslatableOutOwner(msgObj)){
            return;
        }
        long dialogId =msgObj.getDialogId();
        mParentServer.mDialogsTranslateController.resetTranslation(dialogId, msgObj.getId());
        mParentServer.mMessageTranslateController.resetTranslation(dialogId, msgObj.getId());
        // Reuses a stored translation only if it targets the same language and came from this
        // controller. The last notification argument is false here and true after a fresh
        // translation.
        if(msgObj.isTranslated()
            &&Objects.equals(toLang, msgObj.messageOwner.translatedToLanguage)
            &&msgObj.messageOwner.translatedTextFlag==TRANSLATE_FLAG){
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.aiTranslated,finalMsgObj,false,true,false);
        }else{
            TLRPC.TL_textWithEntities body = new TLRPC.TL_textWithEntities();
            body.text = msgObj.messageOwner.message;
            body.entities = msgObj.messageOwner.entities;
            MessageTranslateText translateText=new MessageTranslateText();
            translateText.flags |= 2;
            translateText.message=msgObj;
            translateText.peer = getMessagesController().getInputPeer(dialogId);
            translateText.id.add(msgObj.getId());
            translateText.to_lang=toLang;
            translateText.text = MessageTranslateContentReqBuildHelp.INSTANCE.buildTranslatableContent(msgObj);
            // The reply is handled on the UI thread, and an empty result, or a reply with neither
            // a result nor error text, posts nothing.
            translate(translateText, (TLObject response, TLRPC.TL_error error) ->{
                AndroidUtilities.runOnUIThread(()->{
                    if(response instanceof TLRPC.TL_messages_translateResult){
                        TLRPC.TL_messages_translateResult res= (TLRPC.TL_messages_translateResult) response;
                        if(!res.result.isEmpty()){
                            // Language and flag are stored and persisted only when
                            // applyTranslation accepts the result, so a failed apply leaves the
                            // message marked as it was before.
                            if(MessageTranslateContentReqBuildHelp.INSTANCE.applyTranslation(msgObj, res.result)){
                                msgObj.messageOwner.translatedToLanguage=toLang;
                                msgObj.messageOwner.translatedTextFlag=TRANSLATE_FLAG;
                                getMessagesStorage().updateMessageCustomParams(dialogId, msgObj.messageOwner);
                                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.aiTranslated,finalMsgObj,false,true,true);
                            }else{
                                NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.showBulletin,1, LocaleController.getString("TranslationFailedAlert2", R.string.TranslationFailedAlert2));
                            }
                            return;
                        }
                    }
                    if(error!=null&&error.text!=null){
                        switch (error.text){
                            case "TO_LANG_INVALID":{
                                break;
                            }
                        }
                        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.showBulletin,1, LocaleController.getString("TranslationFailedAlert2", R.string.TranslationFailedAlert2));
                    }
                });
            });
        }
    }

    @Override
    public void cleanup() {
        if(mLoadingTranslation!=null){
            if(loadingDialog!=null){
                loadingDialog.dismiss();
            }
            mTranslator.cancel(TOKEN_CODE);
            mLoadingTranslation=null;
        }
    }

    public boolean isTranslating() {
        return mLoadingTranslation!=null;
    }

    public boolean isTranslating(MessageObject msgObj) {
        // True only for the exact dialog and message that the current KeyOfDetector names.
        return msgObj!=null&&mLoadingTranslation!=null&&(mLoadingTranslation instanceof KeyOfDetector)&&((KeyOfDetector) mLoadingTranslation).mId1 ==msgObj.getDialogId()&&((KeyOfDetector) mLoadingTranslation).mId2==msgObj.getId();
    }

    @Override
    public int translate(TLRPC.TL_messages_translateText text, RequestDelegate delegate) {
        return TranslateConfigDefaults.translate(this,text,delegate);
    }

    @Override
    public int translate(TLRPC.TL_messages_translateText text, boolean showProgress, RequestDelegate delegate) {
        try{
            // A new request cancels the current one, and clearing the token also makes the old
            // request's wrapped delegate ignore any late reply.
            if(mLoadingTranslation!=null){
                cancelTranslate(TOKEN_CODE);
            }
            if(text instanceof MessageTranslateText){
                MessageObject msgObj=((MessageTranslateText) text).message;
                if(msgObj==null){
                    mLoadingTranslation=new Object();
                }else{
                    mLoadingTranslation=new KeyOfDetector(msgObj.getDialogId(),msgObj.getId(),TOKEN_CODE);
                }
            }else{
                mLoadingTranslation=new Object();
            }
            // Example: request A sets token tA, then request B replaces it with tB; when A's reply
            // arrives, tA differs from mLoadingTranslation and the delegate returns without
            // calling back.
            Object capture_loading_object=mLoadingTranslation;
            mPendingDelegate=(response, error) -> {
                if(mLoadingTranslation!=capture_loading_object){
                    return;
                }
                // The token is cleared before the caller's delegate runs, so isTranslating already
                // reports false inside that delegate.
                mLoadingTranslation=null;
                if(delegate!=null){
                    delegate.run(response,error);
                }
            };
            // With no AI translator chosen, id 0 is unknown and getSupportTranslator gives its default.
            Integer aiTranslatorId = TranslateServer.getInstance().getAiTranslatorId();
            SupportTranslator mTranslatorRoot = AppConfig.Companion.getInstance().getSupportTranslator(aiTranslatorId == null ? 0 : aiTranslatorId, 2);
            mTranslator.translate(new TranslateRequest(mTranslatorRoot, "null",text.to_lang,0,text));
        }catch (Throwable e){
            // On any failure the state is reset and the caller gets a TO_LANG_INVALID error, which
            // checkTranslation turns into the failure bulletin.
            mPendingDelegate=null;
            mLoadingTranslation=null;
            FirebaseCrashlytics.getInstance().recordException(new Throwable("ai translate - "+e,e));
            TLRPC.TL_error error=new TLRPC.TL_error();
            error.text="TO_LANG_INVALID";
            if(delegate!=null){
                delegate.run(null,error);
            }
        }
        // Returns 0 in every path, so no request id is handed back.
        return 0;
    }

    /**
     * Carries the source MessageObject so that translate can key the request by dialog and message
     * id.
     */
    static class MessageTranslateText extends TLRPC.TL_messages_translateText {
        MessageObject message;
    }
}
