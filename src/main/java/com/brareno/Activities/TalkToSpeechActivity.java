/*
 * Reads aloud text typed by the user with the platform text-to-speech engine. onCreate first asks
 * the system whether voice data is installed. If the check passes, onActivityResult creates the
 * engine, and onInit then switches it to US English when available. If the check fails, the user
 * is sent to the voice data installer instead. The speak button reads the edit field each time and
 * passes the text to speakWords, and onDestroy releases the engine.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.R;

import java.util.Locale;

public class TalkToSpeechActivity extends AppCompatActivity implements View.OnClickListener,TextToSpeech.OnInitListener{
    public TextToSpeech textToSpeech;
    /**
     * Request code that ties the voice-data check to its result in onActivityResult.
     */
    public int requestCode = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talk_to_speech);
        Button speak = (Button) findViewById(R.id.speak);
        speak.setOnClickListener(this);
        Intent checkTTSIntent = new Intent();
        checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkTTSIntent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                Toast.makeText(TalkToSpeechActivity.this,
                        "OnResult Succses", Toast.LENGTH_LONG).show();
                // The activity acts as the init listener, so onInit runs once the engine has
                // finished starting.
                textToSpeech = new TextToSpeech(this, this);
            } else {
                Toast.makeText(TalkToSpeechActivity.this,
                        "OnResult fail", Toast.LENGTH_LONG).show();
                Intent installTTSIntent = new Intent();
                installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                // The engine is not created on this path, so speakWords does nothing until the
                // check passes on a later launch.
                startActivity(installTTSIntent);
            }
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            Toast.makeText(TalkToSpeechActivity.this,
                    "Initilized", Toast.LENGTH_LONG).show();
            // isLanguageAvailable returns LANG_AVAILABLE or higher when US English is usable, and
            // negative codes when the data is missing or unsupported; in those cases the engine's
            // default language is kept.
            if (textToSpeech.isLanguageAvailable(Locale.US) >= TextToSpeech.LANG_AVAILABLE) {
                textToSpeech.setLanguage(Locale.US);
            }
        } else if (status == TextToSpeech.ERROR) {
            Toast.makeText(this, "Sorry! Text To Speech failed...", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onClick(View view) {
        // The field is read on every click, so the latest typed text is spoken.
        EditText enteredText = findViewById(R.id.enter);
        String words = enteredText.getText().toString();
        speakWords(words);
    }

    public final void speakWords(String speech) {
        // engine is only created once the voice data check has passed
        if (textToSpeech != null) {
            // QUEUE_FLUSH drops anything still being spoken, so each click replaces the previous
            // utterance.
            textToSpeech.speak(speech, TextToSpeech.QUEUE_FLUSH, null);
        }

    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            // shutdown releases the engine; nulling the field keeps speakWords from using it
            // afterwards.
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        super.onDestroy();
    }
}
