-- The packaged database (assets/databases/app.db), built from this file with sqlite3.
-- Schema per shared/notes/schema.md; every row is invented sample data. user_version stays 0.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- TOEIC parts: CorrectAnswer is a letter; Passed '1' = answered right.
CREATE TABLE photographs (id INTEGER PRIMARY KEY, SubLevel INTEGER NOT NULL, AnswerA TEXT NOT NULL,
  AnswerB TEXT NOT NULL, AnswerC TEXT NOT NULL, AnswerD TEXT NOT NULL, CorrectAnswer TEXT NOT NULL,
  image TEXT NOT NULL, audio TEXT NOT NULL, content TEXT NOT NULL, Passed TEXT DEFAULT '0');
INSERT INTO photographs VALUES
(1, 1, 'A man is reading a map.', 'A man is driving a car.', 'A man is painting a wall.', 'A man is cooking.', 'a', 'images/p1_1.jpg', 'audios/p1_1.mp3', '(A) A man is reading a map. (B) A man is driving a car. (C) A man is painting a wall. (D) A man is cooking.', '0'),
(2, 1, 'Boxes are on a cart.', 'People are swimming.', 'A door is open.', 'A plane is landing.', 'c', 'images/p1_2.jpg', 'audios/p1_2.mp3', '(A) Boxes are on a cart. (B) People are swimming. (C) A door is open. (D) A plane is landing.', '0'),
(3, 2, 'Chairs are stacked.', 'A woman is typing.', 'A dog is running.', 'Cups are on a shelf.', 'b', 'images/p1_3.jpg', 'audios/p1_3.mp3', '(A) Chairs are stacked. (B) A woman is typing. (C) A dog is running. (D) Cups are on a shelf.', '0');

CREATE TABLE responses (id INTEGER PRIMARY KEY, SubLevel INTEGER NOT NULL, audio TEXT NOT NULL,
  QContent TEXT NOT NULL, AnswerA TEXT NOT NULL, AnswerB TEXT NOT NULL, AnswerC TEXT NOT NULL,
  CorrectAnswer TEXT NOT NULL, Passed TEXT DEFAULT '0');
INSERT INTO responses VALUES
(1, 1, 'audios/p2_1.mp3', 'Where is the meeting?', 'In room 5.', 'At noon.', 'Yes, I did.', 'a', '0'),
(2, 1, 'audios/p2_1.mp3', 'When does the train leave?', 'By bus.', 'At six.', 'The station.', 'b', '0'),
(3, 2, 'audios/p2_2.mp3', 'Who wrote the report?', 'Ms. Lee did.', 'On Friday.', 'Ten pages.', 'a', '0');

CREATE TABLE conversations (id INTEGER PRIMARY KEY, SubLevel INTEGER NOT NULL, audio TEXT NOT NULL,
  content TEXT NOT NULL, QContent TEXT NOT NULL, AnswerA TEXT NOT NULL, AnswerB TEXT NOT NULL,
  AnswerC TEXT NOT NULL, CorrectAnswer TEXT NOT NULL, Passed TEXT DEFAULT '0');
INSERT INTO conversations VALUES
(1, 1, 'audios/p3_1.mp3', 'M: Is the printer fixed? W: Yes, this morning.', 'What was fixed?', 'A printer', 'A car', 'A door', 'a', '0'),
(2, 1, 'audios/p3_1.mp3', 'M: Is the printer fixed? W: Yes, this morning.', 'When was it fixed?', 'Last week', 'This morning', 'Tonight', 'b', '0'),
(3, 2, 'audios/p3_2.mp3', 'W: Lunch at one? M: Sure, at the cafe.', 'Where will they eat?', 'At home', 'At the office', 'At the cafe', 'c', '0');

CREATE TABLE shorttalks (id INTEGER PRIMARY KEY, SubLevel INTEGER NOT NULL, audio TEXT NOT NULL,
  content TEXT NOT NULL, QContent TEXT NOT NULL, AnswerA TEXT NOT NULL, AnswerB TEXT NOT NULL,
  AnswerC TEXT NOT NULL, CorrectAnswer TEXT NOT NULL, Passed TEXT DEFAULT '0');
INSERT INTO shorttalks VALUES
(1, 1, 'audios/p4_1.mp3', '<p>Welcome aboard flight 12 to <b>Boston</b>.</p>', 'Where is the flight going?', 'Boston', 'Denver', 'Miami', 'a', '0'),
(2, 1, 'audios/p4_1.mp3', '<p>Welcome aboard flight 12 to <b>Boston</b>.</p>', 'What is the flight number?', '21', '12', '2', 'b', '0'),
(3, 2, 'audios/p4_2.mp3', '<p>The store closes at <b>nine</b> tonight.</p>', 'When does the store close?', 'At eight', 'At ten', 'At nine', 'c', '0');

CREATE TABLE incomplete (id INTEGER PRIMARY KEY, SubLevel INTEGER NOT NULL, QContent TEXT NOT NULL,
  AnswerA TEXT NOT NULL, AnswerB TEXT NOT NULL, AnswerC TEXT NOT NULL, AnswerD TEXT NOT NULL,
  CorrectAnswer TEXT NOT NULL, Passed TEXT DEFAULT '0');
INSERT INTO incomplete VALUES
(1, 1, 'The report is due ___ Friday.', 'on', 'in', 'at', 'of', 'a', '0'),
(2, 1, 'She ___ the files yesterday.', 'send', 'sent', 'sends', 'sending', 'b', '0'),
(3, 2, 'Please ___ the form.', 'signing', 'signs', 'sign', 'signed', 'c', '0');

CREATE TABLE completion (id INTEGER PRIMARY KEY, SubLevel INTEGER NOT NULL, QContent TEXT NOT NULL,
  AnswerA TEXT NOT NULL, AnswerB TEXT NOT NULL, AnswerC TEXT NOT NULL, AnswerD TEXT NOT NULL,
  CorrectAnswer TEXT NOT NULL, Passed TEXT DEFAULT '0');
INSERT INTO completion VALUES
(1, 1, 'Our office will be ___ on Monday.', 'close', 'closed', 'closing', 'closes', 'b', '0'),
(2, 1, 'We thank you ___ your order.', 'to', 'by', 'with', 'for', 'd', '0'),
(3, 2, 'The sale ___ until May.', 'runs', 'run', 'running', 'ran', 'a', '0');

-- Passage rows have SubLevel NULL; question rows carry SubLevel = passage id.
CREATE TABLE comprehension (id INTEGER PRIMARY KEY, SubLevel INTEGER, content TEXT, QContent TEXT,
  AnswerA TEXT, AnswerB TEXT, AnswerC TEXT, AnswerD TEXT, CorrectAnswer TEXT, Passed TEXT DEFAULT '0');
INSERT INTO comprehension VALUES
(1, NULL, 'Notice: The library will close early on Friday for repairs.', NULL, NULL, NULL, NULL, NULL, NULL, '0'),
(2, 1, NULL, 'Why will the library close early?', 'For a party', 'For repairs', 'For a sale', 'For a test', 'b', '0'),
(3, 1, NULL, 'When will it close early?', 'Monday', 'Tuesday', 'Friday', 'Sunday', 'c', '0'),
(4, NULL, 'Memo: All staff must attend the safety training on June 3.', NULL, NULL, NULL, NULL, NULL, NULL, '0'),
(5, 4, NULL, 'Who must attend the training?', 'All staff', 'Managers', 'Visitors', 'Drivers', 'a', '0');

-- QNumber restarts at 1 in each level.
CREATE TABLE TOEICTest (id INTEGER PRIMARY KEY, SubLevel INTEGER NOT NULL, QNumber INTEGER NOT NULL,
  QContent TEXT NOT NULL, AnswerA TEXT NOT NULL, AnswerB TEXT NOT NULL, AnswerC TEXT NOT NULL,
  AnswerD TEXT NOT NULL, CorrectAnswer TEXT NOT NULL, Passed TEXT DEFAULT '0');
INSERT INTO TOEICTest VALUES
(1, 1, 1, 'The manager ___ the plan.', 'approve', 'approved', 'approving', 'approval', 'b', '0'),
(2, 1, 2, 'Sales rose ___ ten percent.', 'by', 'on', 'at', 'of', 'a', '0'),
(3, 2, 1, 'Send it ___ email.', 'in', 'at', 'by', 'to', 'c', '0');

-- Listening lessons: audio is a file name; question lists ids of the questions table.
CREATE TABLE lesson (id INTEGER PRIMARY KEY, title TEXT NOT NULL, audio TEXT NOT NULL,
  favorite TEXT DEFAULT '0', question TEXT, content TEXT NOT NULL);
INSERT INTO lesson VALUES
(1, 'At the Airport', 'lesson1.mp3', '1', '[1,2]', '<p><b>A:</b> Where is gate 5?</p>\n<p><b>B:</b> Down the hall.</p>'),
(2, 'A Job Interview', 'lesson2.mp3', '0', '[3]', '<p><b>A:</b> Tell me about yourself.</p>'),
(3, 'Ordering Lunch', 'lesson3.mp3', '0', '[]', '<p><b>A:</b> A sandwich, please.</p>');

CREATE TABLE questions (id INTEGER PRIMARY KEY, question TEXT NOT NULL, answers TEXT NOT NULL,
  correct TEXT NOT NULL);
INSERT INTO questions VALUES
(1, 'Which gate is it?', '["Gate 5","Gate 9","Gate 2"]', 'Gate 5'),
(2, 'Where is the gate?', '["Upstairs","Down the hall","Outside"]', 'Down the hall'),
(3, 'What is the talk about?', '["A job","A trip","A meal"]', 'A job');

CREATE TABLE TOEICWords (id INTEGER PRIMARY KEY, title TEXT NOT NULL, "desc" TEXT NOT NULL,
  favorite TEXT DEFAULT '0', content TEXT);
INSERT INTO TOEICWords VALUES
(1, 'invoice', 'a list of goods sent with their prices', '1', '<p>invoice: a bill.</p>'),
(2, 'deadline', 'the time by which work must be done', '0', '<p>deadline: a due time.</p>');

-- Pronunciation: audio is a URL on the old host; image a drawable name.
CREATE TABLE pronun (id INTEGER PRIMARY KEY, category TEXT NOT NULL, title TEXT NOT NULL,
  audio TEXT NOT NULL, image TEXT NOT NULL, content TEXT, "desc" TEXT NOT NULL, video TEXT);
INSERT INTO pronun VALUES
(1, 'Vowels', '/iː/', 'http://media-two.example/pronunciation/long_i.mp3', 'long_vowels1', 'Long vowel /iː/', '<p>Spread the lips, as in <b>see</b>.</p>', 'https://video.example/pronunciation/long_i'),
(2, 'Vowels', '/ɪ/', 'http://media-two.example/pronunciation/short_i.mp3', 'short_vowels1', 'Short vowel /ɪ/', '<p>Relax the lips, as in <b>sit</b>.</p>', 'https://video.example/pronunciation/short_i'),
(3, 'Consonants', '/p/', 'http://media-two.example/pronunciation/p.mp3', 'voiceless_consonants1', 'Voiceless /p/', '<p>Close the lips, then release air, as in <b>pen</b>.</p>', 'https://video.example/pronunciation/p'),
(4, 'Consonants', '/b/', 'http://media-two.example/pronunciation/b.mp3', 'voiced_consonants1', 'Voiced /b/', '<p>As /p/ with voice, as in <b>bed</b>.</p>', 'https://video.example/pronunciation/b');

CREATE TABLE pronun_detail (id INTEGER PRIMARY KEY, catID INTEGER NOT NULL, content TEXT NOT NULL,
  audio TEXT NOT NULL);
INSERT INTO pronun_detail VALUES
(1, 1, 's<b>ee</b>', 'http://media-two.example/pronunciation/see.mp3'),
(2, 1, 'tr<b>ee</b>', 'http://media-two.example/pronunciation/tree.mp3'),
(3, 2, 's<b>i</b>t', 'http://media-two.example/pronunciation/sit.mp3'),
(4, 3, '<b>p</b>en', 'http://media-two.example/pronunciation/pen.mp3'),
(5, 4, '<b>b</b>ed', 'http://media-two.example/pronunciation/bed.mp3');

-- One category table for words and phrases; catID 99 = the flat "most common" lists.
CREATE TABLE MostCategories (id INTEGER PRIMARY KEY, title TEXT NOT NULL);
INSERT INTO MostCategories VALUES (1, 'Travel'), (2, 'Business');

-- audio: Base64 of a URL on the old host.
CREATE TABLE MostWords (id INTEGER PRIMARY KEY, catID INTEGER NOT NULL, word TEXT NOT NULL,
  audio TEXT NOT NULL, favorite TEXT DEFAULT '0');
INSERT INTO MostWords VALUES
(1, 99, 'hello', 'aHR0cDovL21lZGlhLW9uZS5leGFtcGxlL2RhaWx5ZW5nbGlzaF93b3Jkcy9oZWxsby5tcDM=', '1'),
(2, 99, 'thanks', 'aHR0cDovL21lZGlhLW9uZS5leGFtcGxlL2RhaWx5ZW5nbGlzaF93b3Jkcy90aGFua3MubXAz', '0'),
(3, 1, 'ticket', 'aHR0cDovL21lZGlhLW9uZS5leGFtcGxlL2RhaWx5ZW5nbGlzaF93b3Jkcy90aWNrZXQubXAz', '1'),
(4, 2, 'invoice', 'aHR0cDovL21lZGlhLW9uZS5leGFtcGxlL2RhaWx5ZW5nbGlzaF93b3Jkcy9pbnZvaWNlLm1wMw==', '0');

CREATE TABLE MostPhrases (id INTEGER PRIMARY KEY, catID INTEGER NOT NULL, phrase TEXT NOT NULL,
  audio TEXT NOT NULL, favorite TEXT DEFAULT '0');
INSERT INTO MostPhrases VALUES
(1, 99, 'How are you?', 'aHR0cDovL21lZGlhLW9uZS5leGFtcGxlL2RhaWx5ZW5nbGlzaF9ub3JtYWxfcGhyYXNlcy9ob3dfYXJlX3lvdS5tcDM=', '1'),
(2, 99, 'See you later.', 'aHR0cDovL21lZGlhLW9uZS5leGFtcGxlL2RhaWx5ZW5nbGlzaF9ub3JtYWxfcGhyYXNlcy9zZWVfeW91Lm1wMw==', '0'),
(3, 1, 'A one-way ticket, please.', 'aHR0cDovL21lZGlhLW9uZS5leGFtcGxlL2RhaWx5ZW5nbGlzaF9ub3JtYWxfcGhyYXNlcy9vbmVfd2F5Lm1wMw==', '1'),
(4, 2, 'Could I have the bill?', 'aHR0cDovL21lZGlhLW9uZS5leGFtcGxlL2RhaWx5ZW5nbGlzaF9ub3JtYWxfcGhyYXNlcy90aGVfYmlsbC5tcDM=', '0');

-- "**newline**" marks a line break.
CREATE TABLE Idioms (id INTEGER PRIMARY KEY, title TEXT NOT NULL, "desc" TEXT NOT NULL,
  example TEXT NOT NULL, favorite TEXT DEFAULT '0');
INSERT INTO Idioms VALUES
(1, 'break the ice', 'to start a friendly talk**newline**', 'He told a joke to break the ice.', '1'),
(2, 'hit the books', 'to study hard**newline**', 'I must hit the books tonight.', '0'),
(3, 'under the weather', 'a little ill**newline**', 'She feels under the weather.', '0'),
(4, 'piece of cake', 'very easy**newline**', 'The test was a piece of cake.', '0');

-- name is the topic; "^^^" in example marks a space.
CREATE TABLE TopicIdioms (id INTEGER PRIMARY KEY, name TEXT NOT NULL, title TEXT NOT NULL,
  "desc" TEXT NOT NULL, example TEXT NOT NULL, favorite TEXT DEFAULT '0');
INSERT INTO TopicIdioms VALUES
(1, 'Money', 'cost an arm and a leg', 'to be very expensive', 'The car cost^^^an arm and a leg.', '1'),
(2, 'Money', 'break the bank', 'to cost too much', 'One coffee will not^^^break the bank.', '0'),
(3, 'Work', 'call it a day', 'to stop working', 'Let us^^^call it a day.', '0'),
(4, 'Work', 'back to square one', 'to start again', 'The plan failed, so^^^back to square one.', '0');

CREATE TABLE Topics (id INTEGER PRIMARY KEY, title TEXT NOT NULL, "desc" TEXT NOT NULL,
  favorite TEXT DEFAULT '0', content TEXT);
INSERT INTO Topics VALUES
(1, 'Greetings', 'Saying hello and goodbye', '1', '<p>Greetings phrases.</p>'),
(2, 'Shopping', 'Asking for prices', '0', '<p>Shopping phrases.</p>');

CREATE TABLE TopicPhrases (id INTEGER PRIMARY KEY, TopicId INTEGER NOT NULL, sentence TEXT NOT NULL,
  explaination TEXT NOT NULL, favorite TEXT DEFAULT '0');
INSERT INTO TopicPhrases VALUES
(1, 1, 'Nice to meet you.', 'said when you meet someone for the first time', '1'),
(2, 1, 'Take care.', 'said when you leave', '0'),
(3, 2, 'How much is this?', 'asking for a price', '0');

-- "<br>" in definition marks a line break; baseforms are distinct.
CREATE TABLE IVerbsFull (id INTEGER PRIMARY KEY, baseform TEXT NOT NULL, pastsimple TEXT NOT NULL,
  pastpart TEXT NOT NULL, person3rd TEXT NOT NULL, gerund TEXT NOT NULL, definition TEXT NOT NULL);
INSERT INTO IVerbsFull VALUES
(1, 'go', 'went', 'gone', 'goes', 'going', 'to move<br>to travel'),
(2, 'eat', 'ate', 'eaten', 'eats', 'eating', 'to have food'),
(3, 'write', 'wrote', 'written', 'writes', 'writing', 'to put words<br>on paper'),
(4, 'see', 'saw', 'seen', 'sees', 'seeing', 'to notice with the eyes');

CREATE TABLE Proverbs (id INTEGER PRIMARY KEY, title TEXT NOT NULL, "desc" TEXT NOT NULL,
  favorite TEXT DEFAULT '0', content TEXT);
INSERT INTO Proverbs VALUES
(1, 'Time is money.', 'Do not waste time.', '1', '<p>Time is money.</p>'),
(2, 'Practice makes perfect.', 'Doing it often makes you good at it.', '0', '<p>Practice makes perfect.</p>'),
(3, 'Better late than never.', 'Doing it late beats not doing it.', '0', '<p>Better late than never.</p>'),
(4, 'Look before you leap.', 'Think before you act.', '0', '<p>Look before you leap.</p>');

CREATE TABLE Slangs (id INTEGER PRIMARY KEY, title TEXT NOT NULL, definition TEXT NOT NULL,
  example TEXT NOT NULL, favorite TEXT DEFAULT '0');
INSERT INTO Slangs VALUES
(1, 'chill', 'Definition: to relax', 'Example: Let us chill at home.', '1'),
(2, 'broke', 'Definition: having no money', 'Example: I am broke this week.', '0'),
(3, 'bucks', 'Definition: dollars', 'Example: It costs ten bucks.', '0'),
(4, 'cool', 'Definition: very good', 'Example: That is a cool idea.', '0');

CREATE TABLE PhrasalVerb (id INTEGER PRIMARY KEY, title TEXT NOT NULL, definition TEXT NOT NULL,
  example TEXT NOT NULL, favorite TEXT DEFAULT '0');
INSERT INTO PhrasalVerb VALUES
(1, 'give up', 'to stop trying', 'Do not give up.', '1'),
(2, 'look after', 'to take care of', 'She looks after her dog.', '0'),
(3, 'set up', 'to start or arrange', 'They set up a meeting.', '0'),
(4, 'find out', 'to learn a fact', 'I found out the price.', '0');

CREATE TABLE Sat (id INTEGER PRIMARY KEY, title TEXT NOT NULL, definition TEXT NOT NULL,
  example TEXT NOT NULL, favorite TEXT DEFAULT '0');
INSERT INTO Sat VALUES
(1, 'abundant', 'more than enough', 'Water is abundant here.', '1'),
(2, 'brief', 'short in time', 'The talk was brief.', '0'),
(3, 'candid', 'honest and direct', 'He gave a candid answer.', '0'),
(4, 'diligent', 'careful and hard-working', 'She is a diligent student.', '0');

CREATE TABLE gre (id INTEGER PRIMARY KEY, title TEXT NOT NULL, definition TEXT NOT NULL,
  sentence TEXT NOT NULL, favorite TEXT DEFAULT '0');
INSERT INTO gre VALUES
(1, 'laconic', 'using few words', 'His laconic reply ended the talk.', '1'),
(2, 'placate', 'to make less angry', 'She tried to placate the client.', '0'),
(3, 'prudent', 'careful about the future', 'Saving money is prudent.', '0'),
(4, 'zealous', 'very eager', 'He is a zealous fan.', '0');

CREATE TABLE gmat (id INTEGER PRIMARY KEY, title TEXT NOT NULL, meaning TEXT NOT NULL,
  favorite TEXT DEFAULT '0');
INSERT INTO gmat VALUES
(1, 'revenue', 'money a company earns', '1'),
(2, 'asset', 'something of value that is owned', '0'),
(3, 'merger', 'two companies joining into one', '0'),
(4, 'forecast', 'a guess about the future', '0');

CREATE TABLE Tenses (id INTEGER PRIMARY KEY, title TEXT NOT NULL, content TEXT);
INSERT INTO Tenses VALUES
(1, 'Present Simple', '<p>I work every day.</p>'),
(2, 'Past Simple', '<p>I worked yesterday.</p>');

CREATE TABLE grammars (id INTEGER PRIMARY KEY, name TEXT NOT NULL, favorite TEXT DEFAULT '0', content TEXT);
INSERT INTO grammars VALUES
(1, '<b>Articles</b>: a, an, the', '1', '<p>Use <i>an</i> before a vowel sound.</p>'),
(2, '<b>Plurals</b>', '0', '<p>Add <i>s</i> to most nouns.</p>');

CREATE TABLE gramuse (id INTEGER PRIMARY KEY, title TEXT NOT NULL, content TEXT);
INSERT INTO gramuse VALUES
(1, 'Can and could', '<p>Could is more polite than can.</p>'),
(2, 'Some and any', '<p>Use any in questions.</p>');

-- meaning is HTML holding "<p>Definition: ...</p>"; words are distinct.
CREATE TABLE vocabs (id INTEGER PRIMARY KEY, word TEXT NOT NULL, meaning TEXT NOT NULL,
  favorite TEXT DEFAULT '0');
INSERT INTO vocabs VALUES
(1, 'borrow', '<p>Definition: to take and give back later</p>\n<p>Example: May I borrow a pen?</p>', '1'),
(2, 'cheap', '<p>Definition: low in price</p>\n<p>Example: The bus is cheap.</p>', '0'),
(3, 'early', '<p>Definition: before the usual time</p>\n<p>Example: I came early.</p>', '0'),
(4, 'repair', '<p>Definition: to fix</p>\n<p>Example: They repair cars.</p>', '0');

CREATE TABLE OwnWords (id INTEGER PRIMARY KEY, title TEXT NOT NULL, definition TEXT NOT NULL,
  favorite TEXT DEFAULT '0');
INSERT INTO OwnWords VALUES
(1, 'agenda', 'a list of things to discuss', '1'),
(2, 'colleague', 'a person you work with', '0'),
(3, 'schedule', 'a plan of times', '0'),
(4, 'receipt', 'a paper showing you paid', '0');
