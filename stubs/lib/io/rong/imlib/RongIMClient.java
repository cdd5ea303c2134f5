/*
 * Stand-in for RongCloud IMLib's client (RongIMClient) and, in the same class, the IM server it
 * talks to: every user's conversations and messages are kept in memory for the life of the
 * process. A token names its user (the text before the first ';'), so connect takes the token that
 * login stores. What one user sends is stored on its side and delivered to the other side: at once
 * to the receive listener when that user is the connected one, else when that user connects.
 * Callbacks run on the caller's thread; change observers (the chat screens) are told after each
 * change.
 */
package io.rong.imlib;

import android.os.Parcel;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        NOT_CONNECTED(30001, "not connected"),
        PARAMETER_ERROR(33003, "parameter error"),
        NOT_FOUND(33004, "not found");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT, SERVER_INVALID
        }

        void onChanged(ConnectionStatus connectionStatus);
    }

    /** One user's side: its conversations by key, their messages, and what it has not yet received. */
    private static final class Mailbox {
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
        final List<Message> undelivered = new ArrayList<>();
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Object LOCK = new Object();
    private static final Map<String, Mailbox> MAILBOXES = new HashMap<>();
    private static int nextMessageId = 1;

    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener connectionStatusListener;
    private static final List<Runnable> changeObservers = new CopyOnWriteArrayList<>();
    private static volatile String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.trim().isEmpty()) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) callback.onTokenIncorrect();
            return;
        }
        int end = token.indexOf(';');
        String userId = end < 0 ? token.trim() : token.substring(0, end).trim();
        List<Message> pending;
        synchronized (LOCK) {
            currentUserId = userId;
            Mailbox mailbox = mailbox(userId);
            pending = new ArrayList<>(mailbox.undelivered);
            mailbox.undelivered.clear();
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(userId);
        for (int i = 0; i < pending.size(); i++) {
            deliver(pending.get(i), pending.size() - 1 - i);
        }
        notifyChanged();
    }

    public void disconnect() {
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** Stand-in plumbing: the chat screens refresh when conversations or messages change. */
    public static void addChangeObserver(Runnable observer) {
        changeObservers.add(observer);
    }

    public static void removeChangeObserver(Runnable observer) {
        changeObservers.remove(observer);
    }

    private static void setStatus(ConnectionStatusListener.ConnectionStatus status) {
        ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) listener.onChanged(status);
    }

    /** Tells the change observers that conversations, messages or user details changed. */
    public static void notifyChanged() {
        for (Runnable observer : changeObservers) {
            observer.run();
        }
    }

    private static void deliver(Message message, int left) {
        OnReceiveMessageListener listener = receiveListener;
        if (listener != null) listener.onReceived(message, left);
    }

    private static Mailbox mailbox(String userId) {
        Mailbox mailbox = MAILBOXES.get(userId);
        if (mailbox == null) {
            mailbox = new Mailbox();
            MAILBOXES.put(userId, mailbox);
        }
        return mailbox;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getValue() + ":" + targetId;
    }

    private static boolean isGroupLike(Conversation.ConversationType type) {
        return type == Conversation.ConversationType.GROUP || type == Conversation.ConversationType.DISCUSSION
                || type == Conversation.ConversationType.CHATROOM;
    }

    private static int flags(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISPERSISTED : tag.flag();
    }

    private static Conversation conversation(Mailbox mailbox, Conversation.ConversationType type, String targetId) {
        String key = key(type, targetId);
        Conversation conversation = mailbox.conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setConversationType(type);
            conversation.setTargetId(targetId);
            mailbox.conversations.put(key, conversation);
        }
        return conversation;
    }

    /** Stores a copy of message in owner's conversation (type, targetId); called under LOCK. */
    private static Message store(String owner, Message message, Conversation.ConversationType type, String targetId,
                                 Message.MessageDirection direction) {
        Mailbox mailbox = mailbox(owner);
        Message copy = new Message();
        copy.setMessageId(nextMessageId++);
        copy.setConversationType(type);
        copy.setTargetId(targetId);
        copy.setSenderUserId(message.getSenderUserId());
        copy.setMessageDirection(direction);
        copy.setContent(direction == Message.MessageDirection.SEND ? message.getContent() : copyOf(message.getContent()));
        copy.setUId(message.getUId());
        copy.setObjectName(message.getObjectName());
        copy.setSentTime(message.getSentTime());
        copy.setReceivedTime(System.currentTimeMillis());
        int flags = flags(message.getContent());
        if ((flags & MessageTag.ISPERSISTED) != 0) {
            String key = key(type, targetId);
            List<Message> list = mailbox.messages.get(key);
            if (list == null) {
                list = new ArrayList<>();
                mailbox.messages.put(key, list);
            }
            list.add(copy);
            Conversation conversation = conversation(mailbox, type, targetId);
            conversation.setLatestMessage(copy.getContent());
            conversation.setLatestMessageId(copy.getMessageId());
            conversation.setSenderUserId(copy.getSenderUserId());
            conversation.setSentTime(copy.getSentTime());
            if (direction == Message.MessageDirection.RECEIVE && (flags & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
                conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
            }
        }
        return copy;
    }

    /** The receiver's own copy of the content, so what one side changes in it stays on that side. */
    private static MessageContent copyOf(MessageContent content) {
        if (content == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(content, 0);
            parcel.setDataPosition(0);
            MessageContent copy = parcel.readParcelable(content.getClass().getClassLoader());
            return copy == null ? content : copy;
        } catch (RuntimeException e) {
            return content;
        } finally {
            parcel.recycle();
        }
    }

    /** Sends as the connected user; returns the sender's stored copy, or null when not connected. */
    private Message send(Message message) {
        String sender = currentUserId;
        if (sender == null || message == null || message.getTargetId() == null || message.getConversationType() == null) {
            return null;
        }
        List<Message> delivered = new ArrayList<>();
        Message sent;
        synchronized (LOCK) {
            Conversation.ConversationType type = message.getConversationType();
            MessageTag tag = message.getContent() == null ? null : message.getContent().getClass().getAnnotation(MessageTag.class);
            message.setObjectName(tag == null ? null : tag.value());
            message.setSenderUserId(sender);
            message.setSentTime(System.currentTimeMillis());
            message.setUId(sender + "-" + nextMessageId);
            sent = store(sender, message, type, message.getTargetId(), Message.MessageDirection.SEND);
            message.setMessageId(sent.getMessageId());
            message.setMessageDirection(Message.MessageDirection.SEND);
            List<String> recipients = new ArrayList<>();
            if (isGroupLike(type)) {
                for (Map.Entry<String, Mailbox> entry : MAILBOXES.entrySet()) {
                    if (!entry.getKey().equals(sender) && entry.getValue().conversations.containsKey(key(type, message.getTargetId()))) {
                        recipients.add(entry.getKey());
                    }
                }
            } else if (!message.getTargetId().equals(sender)) {
                recipients.add(message.getTargetId());
            }
            for (String recipient : recipients) {
                String target = isGroupLike(type) ? message.getTargetId() : sender;
                Message received = store(recipient, message, type, target, Message.MessageDirection.RECEIVE);
                if (recipient.equals(currentUserId)) {
                    delivered.add(received);
                } else {
                    mailbox(recipient).undelivered.add(received);
                }
            }
        }
        for (Message received : delivered) {
            deliver(received, 0);
        }
        notifyChanged();
        return sent;
    }

    public void sendMessage(Message message, String pushContent, String pushData, SendMessageCallback callback) {
        Message sent = send(message);
        if (callback == null) return;
        if (sent == null) {
            callback.onError(message == null ? -1 : message.getMessageId(), currentUserId == null ? ErrorCode.NOT_CONNECTED : ErrorCode.PARAMETER_ERROR);
        } else {
            callback.onSuccess(sent.getMessageId());
        }
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, SendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /** Media is not uploaded anywhere: the remote address of the picture is its local one. */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content, String pushContent,
                                 String pushData, SendImageMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        if (callback != null) callback.onAttached(message);
        if (content != null && content.getRemoteUri() == null) {
            content.setRemoteUri(content.getLocalUri());
        }
        Message sent = send(message);
        if (callback == null) return;
        if (sent == null) {
            callback.onError(message, currentUserId == null ? ErrorCode.NOT_CONNECTED : ErrorCode.PARAMETER_ERROR);
        } else {
            callback.onProgress(message, 100);
            callback.onSuccess(message);
        }
    }

    /** As for pictures, a file's download address is its local one. */
    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        if (callback != null) callback.onAttached(message);
        if (message != null && message.getContent() instanceof FileMessage) {
            FileMessage file = (FileMessage) message.getContent();
            if (file.getFileUrl() == null) file.setFileUrl(file.getLocalPath());
        }
        Message sent = send(message);
        if (callback == null) return;
        if (sent == null) {
            callback.onError(message, currentUserId == null ? ErrorCode.NOT_CONNECTED : ErrorCode.PARAMETER_ERROR);
        } else {
            callback.onProgress(message, 100);
            callback.onSuccess(message);
        }
    }

    /** The connected user's conversations of the given types (all when none given): pinned first, then newest. */
    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        String user = currentUserId;
        if (user == null) return list;
        List<Conversation.ConversationType> wanted = types == null || types.length == 0 ? null : Arrays.asList(types);
        synchronized (LOCK) {
            for (Conversation conversation : mailbox(user).conversations.values()) {
                if (wanted == null || wanted.contains(conversation.getConversationType())) {
                    list.add(conversation);
                }
            }
        }
        Collections.sort(list, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        if (currentUserId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
        } else {
            callback.onSuccess(getConversationList());
        }
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        String user = currentUserId;
        if (user == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        Conversation conversation;
        synchronized (LOCK) {
            conversation = mailbox(user).conversations.get(key(type, targetId));
        }
        callback.onSuccess(conversation);
    }

    /** Takes the conversation off the list; its messages stay and come back with the next message. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String user = currentUserId;
        boolean removed = false;
        if (user != null) {
            synchronized (LOCK) {
                removed = mailbox(user).conversations.remove(key(type, targetId)) != null;
            }
            notifyChanged();
        }
        if (callback != null) {
            if (user == null) callback.onError(ErrorCode.NOT_CONNECTED);
            else callback.onSuccess(removed);
        }
    }

    /** Deletes the connected user's messages with these ids; each conversation keeps its newest remaining one. */
    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        String user = currentUserId;
        if (user == null || messageIds == null) {
            if (callback != null) callback.onError(user == null ? ErrorCode.NOT_CONNECTED : ErrorCode.PARAMETER_ERROR);
            return;
        }
        synchronized (LOCK) {
            Mailbox mailbox = mailbox(user);
            for (Map.Entry<String, List<Message>> entry : mailbox.messages.entrySet()) {
                boolean touched = false;
                for (Iterator<Message> it = entry.getValue().iterator(); it.hasNext(); ) {
                    Message message = it.next();
                    for (int id : messageIds) {
                        if (message.getMessageId() == id) {
                            it.remove();
                            touched = true;
                            break;
                        }
                    }
                }
                Conversation conversation = mailbox.conversations.get(entry.getKey());
                if (touched && conversation != null) {
                    List<Message> left = entry.getValue();
                    Message latest = left.isEmpty() ? null : left.get(left.size() - 1);
                    conversation.setLatestMessage(latest == null ? null : latest.getContent());
                    conversation.setLatestMessageId(latest == null ? -1 : latest.getMessageId());
                }
            }
        }
        notifyChanged();
        if (callback != null) callback.onSuccess(true);
    }

    /** Takes a sent message back on both sides. */
    public void recallMessage(Message message) {
        if (message == null || currentUserId == null) return;
        synchronized (LOCK) {
            for (Mailbox mailbox : MAILBOXES.values()) {
                for (List<Message> list : mailbox.messages.values()) {
                    for (Iterator<Message> it = list.iterator(); it.hasNext(); ) {
                        Message stored = it.next();
                        if (stored.getUId() != null && stored.getUId().equals(message.getUId())) {
                            it.remove();
                        }
                    }
                }
                for (Map.Entry<String, Conversation> entry : mailbox.conversations.entrySet()) {
                    List<Message> list = mailbox.messages.get(entry.getKey());
                    Message latest = list == null || list.isEmpty() ? null : list.get(list.size() - 1);
                    entry.getValue().setLatestMessage(latest == null ? null : latest.getContent());
                }
            }
        }
        notifyChanged();
    }

    private List<Message> messages(Conversation.ConversationType type, String targetId) {
        String user = currentUserId;
        if (user == null) return null;
        synchronized (LOCK) {
            List<Message> list = mailbox(user).messages.get(key(type, targetId));
            return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
        }
    }

    /** The conversation's messages, oldest first (for the chat screen). */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages(type, targetId);
        return list == null ? new ArrayList<Message>() : list;
    }

    /** Up to count messages older than oldestMessageId (the newest when it is -1), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> list = messages(type, targetId);
        if (list == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        List<Message> result = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0 && result.size() < count; i--) {
            if (oldestMessageId < 0 || list.get(i).getMessageId() < oldestMessageId) {
                result.add(list.get(i));
            }
        }
        callback.onSuccess(result);
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        getHistoryMessages(type, targetId, -1, count, callback);
    }

    /** Messages whose text holds keyword, sent before beginTime (any time when 0), newest first. */
    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, int count, long beginTime,
                               ResultCallback<List<Message>> callback) {
        List<Message> list = messages(type, targetId);
        if (list == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        List<Message> result = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0 && result.size() < count; i--) {
            Message message = list.get(i);
            if ((beginTime <= 0 || message.getSentTime() < beginTime) && keyword != null && searchableText(message.getContent()).contains(keyword)) {
                result.add(message);
            }
        }
        callback.onSuccess(result);
    }

    private static String searchableText(MessageContent content) {
        StringBuilder text = new StringBuilder();
        if (content instanceof TextMessage) {
            text.append(((TextMessage) content).getContent());
        } else if (content instanceof FileMessage) {
            text.append(((FileMessage) content).getName());
        } else if (content instanceof RichContentMessage) {
            text.append(((RichContentMessage) content).getTitle()).append(' ').append(((RichContentMessage) content).getContent());
        } else if (content != null && content.getSearchableWord() != null) {
            for (String word : content.getSearchableWord()) text.append(word).append(' ');
        }
        return text.toString();
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        String user = currentUserId;
        if (user == null) {
            if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        synchronized (LOCK) {
            conversation(mailbox(user), type, targetId).setTop(isTop);
        }
        notifyChanged();
        if (callback != null) callback.onSuccess(true);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        String user = currentUserId;
        if (user == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        Conversation.ConversationNotificationStatus status;
        synchronized (LOCK) {
            Conversation conversation = mailbox(user).conversations.get(key(type, targetId));
            status = conversation == null ? Conversation.ConversationNotificationStatus.NOTIFY : conversation.getNotificationStatus();
        }
        callback.onSuccess(status);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        String user = currentUserId;
        if (user == null) {
            if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        synchronized (LOCK) {
            conversation(mailbox(user), type, targetId).setNotificationStatus(status);
        }
        if (callback != null) callback.onSuccess(status);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String user = currentUserId;
        if (user == null) {
            if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        boolean cleared = false;
        synchronized (LOCK) {
            Conversation conversation = mailbox(user).conversations.get(key(type, targetId));
            if (conversation != null && conversation.getUnreadMessageCount() > 0) {
                conversation.setUnreadMessageCount(0);
                cleared = true;
            }
        }
        if (cleared) notifyChanged();
        if (callback != null) callback.onSuccess(true);
    }

    /** No discussion is ever created through this client, so none is found. */
    public void getDiscussion(String discussionId, ResultCallback<Discussion> callback) {
        callback.onError(ErrorCode.NOT_FOUND);
    }
}
