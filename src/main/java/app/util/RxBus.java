/*
 * Publishes events by key: register adds a new PublishSubject under an event key and returns it as
 * an Observable, send pushes an object to every subject under that key, and unregister removes
 * one. Subjects keep no past events, so anything sent before subscribing is lost.
 */
package app.util;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxBus {

    public static final String TAG = "a0";

    // 将同一个 eventType 的 subject 存进一个集合中
    public ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    public static @NonNull RxBus getDefault() {
        return Holder.getInstance();
    }

    @SuppressWarnings("unchecked")
    public void send(@NonNull Object eventType, @NonNull Object object) {
        List<Subject> subjects = subjectMapper.get(eventType);
        if (subjects != null && !subjects.isEmpty()) {
            // 反注册的时候,list已经为空，所以不会发送消息
            for (Subject subject : subjects) {
                subject.onNext(object);
            }
        }

        LogUtils.logErrorWithTag(TAG, "[send] subjectMapper: " + subjectMapper);
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(@NonNull Object eventType, @NonNull Class<T> bodyType) {
        List<Subject> subjectList = subjectMapper.get(eventType);

        if (subjectList == null) {
            subjectList = new CopyOnWriteArrayList<>();
            // putIfAbsent settles two threads registering a new key at once: the loser adopts the
            // winner's list, so no subject lands in a discarded list.
            List<Subject> existing = subjectMapper.putIfAbsent(eventType, subjectList);
            if (existing != null) {
                subjectList = existing;
            }
        }

        // toSerialized lets send reach one subject from several threads; bodyType only sets the
        // returned type, and sent objects are not checked against it.
        Subject subject = PublishSubject.create().toSerialized();
        subjectList.add(subject);

        LogUtils.logErrorWithTag(TAG, "[register] subjectMapper: " + subjectMapper);
        return subject;
    }

    public void unregister(@NonNull Object eventType, @NonNull Observable observable) {
        List<Subject> subjects = subjectMapper.get(eventType);

        if (subjects != null) {
            // Removes that exact returned Observable; dropping the key once the list is empty
            // makes send find no list.
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                subjectMapper.remove(eventType);
            }
            LogUtils.logErrorWithTag(TAG, "[unregister] subjectMapper: " + subjectMapper);
        }

    }

    public static class Holder {
        public static RxBus instance = new RxBus();

        public static RxBus getInstance() {
            return instance;
        }
    }

    public RxBus(){}
}
