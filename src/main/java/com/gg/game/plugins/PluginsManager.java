/*
 * Singleton registry of ActivityPlugin instances keyed by class name, which is itself an
 * ActivityPlugin and passes each lifecycle callback on to every registered plugin. Keys are fully
 * qualified class names in a TreeMap, so plugins are called in alphabetical order of class name,
 * not in the order they were added. Each call to a plugin is wrapped in a catch of Throwable, so
 * one failing plugin does not stop the rest from being called.
 */
package com.gg.game.plugins;

import android.content.Intent;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PluginsManager implements ActivityPlugin{
    
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static PluginsManager instance = new PluginsManager();
    /**
     * Single put, get and remove calls are synchronized by the wrapper, but iteration over
     * values() is not, so plugins should not be added or removed while a dispatch is running.
     */
    private Map<String, ActivityPlugin> plugins = Collections.synchronizedMap(new TreeMap<String,ActivityPlugin>());
    
    private PluginsManager (){
        
    }
    
    public static PluginsManager getInstance(){
        return instance;
    }
    public void addPlugin(ActivityPlugin plugin){
        // Keyed by the runtime class name, so adding a second instance of the same class replaces
        // the first.
        plugins.put(plugin.getClass().getName(), plugin);
    }
    
    public ActivityPlugin getPlugin(Class zlass){
        // Matches the exact class name only; returns null if no plugin of that class is
        // registered, and a superclass will not find a subclass instance.
        return plugins.get(zlass.getName());
    }
    
    public void removePlugin(Class zlass){
        plugins.remove(zlass.getName());
    }
    
    
    @Override
    public void initActivity(Cocos2dxActivity activity){
        Iterator<ActivityPlugin> it = plugins.values().iterator();
        while(it.hasNext()){
            try {
                it.next().initActivity(activity);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Iterator<ActivityPlugin> it = plugins.values().iterator();
        while(it.hasNext()){
            try {
                // Every plugin receives every result whatever the requestCode, so each plugin must
                // ignore codes that are not its own.
                it.next().onActivityResult(requestCode,resultCode,data);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void onDestroy() {
        Iterator<ActivityPlugin> it = plugins.values().iterator();
        while(it.hasNext()){
            try {
                it.next().onDestroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void onResume() {
        Iterator<ActivityPlugin> it = plugins.values().iterator();
        while(it.hasNext()){
            try {
                it.next().onResume();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void onPause() {
        Iterator<ActivityPlugin> it = plugins.values().iterator();
        while(it.hasNext()){
            try {
                it.next().onPause();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void onStop(){
        Iterator<ActivityPlugin> it = plugins.values().iterator();
        while(it.hasNext()){
            try {
               it.next().onStop();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    
}
