/*
 * Static helpers that connect the game to Android: reading and writing the clipboard, switching
 * multi-touch on the GL surface, converting between flat string maps and JSON text, and saving a
 * bitmap to a file. The clipboard write and the touch switch are posted to the UI thread through
 * runOnUiThread and return before they run. The clipboard read, the conversions and the bitmap
 * save run on the caller's thread. The clipboard and touch helpers fetch the activity from
 * PlatformMiui.getGameActivity on every call, while the JSON and bitmap helpers need no activity.
 */
package com.game.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.ClipboardManager;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Reads through the legacy android.text ClipboardManager on the calling thread. The returned
     * text is the clip's content converted with toString, or "" when the clipboard holds no text.
     */
    public static String getClipText(){
        ClipboardManager cmb = (ClipboardManager) PlatformMiui.getGameActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        return cmb.getText() == null ? "" : cmb.getText().toString();
    }


    /**
     * The write is posted to the UI thread, so it happens after this method returns, and a
     * getClipText called right away can still see the old text. Failures are only printed and
     * never reach the caller.
     */
    public static void setClipText(final String gText){

        PlatformMiui.getGameActivity().runOnUiThread( new Runnable()  {
            @Override             public void run()  {

                try {
                    ClipboardManager cmb = (ClipboardManager) PlatformMiui.getGameActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(gText);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the exact string "true" enables multi-touch; any other value, such as "TRUE" or "1",
     * disables it. A null argument throws inside the runnable, where it is caught and printed.
     */
    public static void setMultipleTouch(final String isMultipleTouch) {
        PlatformMiui.getGameActivity().runOnUiThread( new Runnable()  {
            @Override
            public void run()  {

                try {
                    Log.i("AppUtils", "setMultipleTouch OK!");
                    if(isMultipleTouch.equals("true")){
                        ((AppActivity)PlatformMiui.getGameActivity()).getGLSurfaceView().setMultipleTouchEnabled(true);
                    }else{
                        ((AppActivity)PlatformMiui.getGameActivity()).getGLSurfaceView().setMultipleTouchEnabled(false);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null or empty map gives "{}", and a map {a=1} gives {"a":"1"}, so every value comes out as
     * a JSON string.
     */
    public static  String HashMapToJSONString(HashMap<String, String> customAttr) {
        JSONObject properties  = new JSONObject();
        if (customAttr != null) {
            for (Map.Entry<String, String> entry : customAttr.entrySet()) {
                try {
                    properties.put(entry.getKey(), entry.getValue());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return properties.toString();
    }

    public static HashMap<String, String> JSONStringToHashMap(String mJsonData) {
        // a value that fails to read keeps the previous key's value
        String Value = null;
        JSONObject object = null;
        try {
            // On malformed input, object stays null and the caller gets an empty map instead of an
            // exception.
            object = new JSONObject(mJsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> ret = new HashMap<String, String>();
        if (object == null) {
            return ret;
        }

        Iterator<String> iter = object.keys();

        while (iter.hasNext()) {
            String Key = iter.next();
            try {
                Value = object.getString(Key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ret.put(Key, Value);
        }
        return ret;
    }

    /**
     * The format is chosen by a case-sensitive suffix: "a.png" gives PNG and "a.jpg" gives JPEG.
     * "a.jpeg" or "a.PNG" returns false before the disk is touched.
     */
    public static boolean SaveBitmapTo(Bitmap bitmap, String filelocation)
    {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        if(filelocation.endsWith(".png"))
            compressFormat = Bitmap.CompressFormat.PNG;
        else if(filelocation.endsWith(".jpg"))
            compressFormat = Bitmap.CompressFormat.JPEG;
        else
            return false;

        File file=new File(filelocation);
        try {
            // For a new file, parent directories are created first. An existing file is deleted
            // and recreated so the write starts empty, and a failed delete is only logged before
            // the method goes on.
            if(!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            else{
                if(file.delete()){
                    file.createNewFile();
                }
                else{
                    Log.e("AppUtils", "error on delete action");
                }
            }

            // The file is checked after it is created, so a path the process cannot access returns
            // false here, before a stream is opened.
            if(file.canRead() && file.canWrite()){
                Log.i("AppUtils", "permission OK!");
            }
            else{
                //may be permission denied!
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        FileOutputStream out;
        try{
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        // Quality 100 matters only for JPEG, since PNG is lossless and ignores it. The compress
        // result is returned only if flush and close both succeed; otherwise the method returns
        // false.
        boolean compressed = bitmap.compress(compressFormat, 100, out);
        try {
            out.flush();

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        try {
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return compressed;
    }
}
