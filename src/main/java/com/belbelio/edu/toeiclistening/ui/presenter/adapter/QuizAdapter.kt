/*
 * Displays a quiz as one row per question, each row holding its answers, and keeps the checked
 * state on the Answer objects themselves. A tap only reports the question and answer to
 * onItemClick and changes no state here. notifyItemChecked applies the one-answer rule and redraws
 * that question's row. compare, which submitData resets, decides whether right and wrong marks are
 * shown.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.app.module.domain.model.Answer
import com.app.module.domain.model.Question
import com.belbelio.edu.toeiclistening.R

/**
 * One row per question (section_quiz) with its answers (quiz_item): one answer per question can
 * be checked; compareAnswer(true) marks the right answers and the wrongly checked ones.
 */
@SuppressLint("NotifyDataSetChanged")
class QuizAdapter(private val onItemClick: (Question, Answer) -> Unit) :
    RecyclerView.Adapter<QuizAdapter.ViewHolder>() {

    /**
     * Readable from outside so callers can see the answers and their checked flags; the order of
     * the keys sets the row order.
     */
    var questionsMap: Map<Question, List<Answer>> = emptyMap()
        private set
    /**
     * The map's keys as a list, so that a position maps to a question and indexOf finds a
     * question's row.
     */
    private var questions: List<Question> = emptyList()
    private var compare = false

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun submitData(data: Map<Question, List<Answer>>) {
        questionsMap = data
        questions = data.keys.toList()
        /**
         * A new quiz starts with the marks hidden.
         */
        compare = false
        notifyDataSetChanged()
    }

    fun compareAnswer(show: Boolean) {
        compare = show
        notifyDataSetChanged()
    }

    /** Clears every checked answer. */
    fun notifyAgain() {
        // The flags live on the shared Answer objects, so this clears the data and not just the
        // views; compare is left unchanged.
        questionsMap.values.forEach { answers -> answers.forEach { it.isChecked = false } }
        notifyDataSetChanged()
    }

    /** Checks the answer (or unchecks it when it was checked) and unchecks the others of its question. */
    fun notifyItemChecked(question: Question, answer: Answer) {
        // The new state is read before the reset below. If A is checked and B is tapped, only B
        // ends up checked; tapping B again leaves none checked.
        val checked = !answer.isChecked
        questionsMap[question]?.forEach { it.isChecked = false }
        answer.isChecked = checked
        // Only this question's row is rebound.
        notifyItemChanged(questions.indexOf(question))
    }

    override fun getItemCount() = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.section_quiz, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val question = questions[position]
        holder.itemView.findViewById<TextView>(R.id.sectionTextView).text = question.title
        val group = holder.itemView.findViewById<LinearLayout>(R.id.answersGroupLayout)
        // A recycled row still holds its old answer views, so they are removed before the answers
        // are added again.
        group.removeAllViews()
        questionsMap[question]?.forEach { answer ->
            val row = LayoutInflater.from(group.context).inflate(R.layout.quiz_item, group, false)
            row.findViewById<CheckBox>(R.id.quizCheckBox).isChecked = answer.isChecked
            row.findViewById<TextView>(R.id.answerTextView).text = answer.content
            row.findViewById<ImageView>(R.id.answerImageView).apply {
                // With compare on, a mark appears on correct answers (a tick) and on checked ones
                // (a cross if wrong); an unchecked wrong answer shows no mark.
                isVisible = compare && (answer.isCorrect || answer.isChecked)
                setImageResource(if (answer.isCorrect) R.drawable.ic_right_answer_24 else R.drawable.ic_wrong_answer_24)
            }
            row.setOnClickListener { onItemClick(question, answer) }
            group.addView(row)
        }
    }
}
